/*
 * Holds the views of the master tab screen: a tab layout with five tab items, a fragment
 * container, a redirect view and an odds-match counter layout. It also keeps two Boolean flags
 * that decide whether the redirect view and the counter are shown. The subclass implements both
 * setters, and each stored flag takes effect only on the next binding pass. inflate passes no
 * parent, so the root comes back unattached.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.garnofen.view.StoreAppOddMatchCountLayout;
import com.ixdevel.garnofen.android.store.R;

public abstract class N6MasterTabActivityBinding extends ViewDataBinding {
  public final FrameLayout fragmentContainer;

  public final View redirectWebMin;

  public final RelativeLayout layoutRoot;

  public final TabItem miBulten;

  public final TabItem miCouponCounter;

  public final TabItem miCouponKupondas;

  public final TabItem miCouponKuponlarim;

  public final TabItem miMenu;

  public final TabLayout tabLayout;

  public final StoreAppOddMatchCountLayout oddMatchCountLayout;

  /**
   * Null is allowed here; the subclass unboxes it as false, which hides the redirect view.
   */
  protected Boolean mRedirectWebVisible;

  /**
   * Same rule as the redirect flag: null or false hides the counter layout on the next pass.
   */
  protected Boolean mOddMatchCountVisible;

  protected N6MasterTabActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, View redirectWebMin, RelativeLayout layoutRoot,
      TabItem miBulten, TabItem miCouponCounter, TabItem miCouponKupondas,
      TabItem miCouponKuponlarim, TabItem miMenu, TabLayout tabLayout,
      StoreAppOddMatchCountLayout oddMatchCountLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentContainer = fragmentContainer;
    this.redirectWebMin = redirectWebMin;
    this.layoutRoot = layoutRoot;
    this.miBulten = miBulten;
    this.miCouponCounter = miCouponCounter;
    this.miCouponKupondas = miCouponKupondas;
    this.miCouponKuponlarim = miCouponKuponlarim;
    this.miMenu = miMenu;
    this.tabLayout = tabLayout;
    this.oddMatchCountLayout = oddMatchCountLayout;
  }

  /**
   * Triggers a rebind of the redirect view only.
   */
  public abstract void setRedirectWebVisible(Boolean redirectWebVisible);

  /**
   * Setting this flag marks only the counter layout for refresh and leaves the redirect view and
   * tab layout as they are.
   */
  public abstract void setOddMatchCountVisible(Boolean oddMatchCountVisible);

  /**
   * Returns the last value passed to the setter, even if the views have not yet been rebound to
   * it.
   */
  public Boolean getRedirectWebVisible() {
    return mRedirectWebVisible;
  }

  public Boolean getOddMatchCountVisible() {
    return mOddMatchCountVisible;
  }

  public static N6MasterTabActivityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static N6MasterTabActivityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<N6MasterTabActivityBinding>inflateInternal(inflater, R.layout.n6_master_tab_activity, null, false, component);
  }
}
