/*
 * Holds the views of a consent layout (two check boxes, three linear layouts and two text views)
 * as public final fields for callers to use directly; it declares no binding variables.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutKvkButtonsBinding extends ViewDataBinding {
  public final CheckBox cbAllowContact;

  public final CheckBox cbPersonalDataProtection;

  public final LinearLayout llAllowContactRoot;

  public final LinearLayout llKvkRoot;

  public final LinearLayout llPersonalDataProtectionRoot;

  public final TextView tvAydinlatmaRizaBeyani;

  public final TextView tvAydinlatmaRizaMetni;

  /**
   * The subclass passes in views it has already found in the inflated layout, and each one is
   * stored as given, with no null check.
   */
  protected LayoutKvkButtonsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbAllowContact, CheckBox cbPersonalDataProtection, LinearLayout llAllowContactRoot,
      LinearLayout llKvkRoot, LinearLayout llPersonalDataProtectionRoot,
      TextView tvAydinlatmaRizaBeyani, TextView tvAydinlatmaRizaMetni) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cbAllowContact = cbAllowContact;
    this.cbPersonalDataProtection = cbPersonalDataProtection;
    this.llAllowContactRoot = llAllowContactRoot;
    this.llKvkRoot = llKvkRoot;
    this.llPersonalDataProtectionRoot = llPersonalDataProtectionRoot;
    this.tvAydinlatmaRizaBeyani = tvAydinlatmaRizaBeyani;
    this.tvAydinlatmaRizaMetni = tvAydinlatmaRizaMetni;
  }
}
