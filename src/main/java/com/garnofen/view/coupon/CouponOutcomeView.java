/*
 * A constraint layout that inflates its own market, outcome, odd and status views into itself and
 * shows a market name beside an outcome name. Both constructors run the same setup, which fills
 * the child fields. setMarketAndOutcome hides the whole view unless both strings are present.
 */
package com.garnofen.view.coupon;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;

import com.garnofen.view.OutcomeView;
import com.ixdevel.garnofen.android.store.R;

public class CouponOutcomeView extends ConstraintLayout {

  TextView tvMbs;
  TextView tvMarketName;
  OutcomeView tvOutcomeName;
  OutcomeView tvOdd;
  ImageView ivStatus;

  public CouponOutcomeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public CouponOutcomeView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  protected void initViews(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    // Attaching to this view makes the inflated children part of it, so the binding below can find
    // them.
    inflater.inflate(R.layout.item_coupon_outcome, this, true);
    ButterKnife.bind(this);
    // Values are in pixels, giving only a 4 px bottom gap and no other padding.
    setPadding(0, 0, 0, 4);
  }

  public void setMarketAndOutcome(String marketName, String outcomeName) {

    // An empty or null string for either name hides the whole view instead of showing a
    // half-filled row.
    if (!TextUtils.isEmpty(marketName) && !TextUtils.isEmpty(outcomeName)) {
      setVisibility(View.VISIBLE);

      tvMbs.setVisibility(View.GONE);
      tvMarketName.setText(marketName);
      // The cast requires the market name view to sit directly in a ConstraintLayout; setting the
      // params back is what applies the zeroed margins.
      ViewGroup.MarginLayoutParams params = (ConstraintLayout.LayoutParams) tvMarketName.getLayoutParams();
      params.setMargins(0, 0, 0, 0);
      tvMarketName.setLayoutParams(params);

      tvOutcomeName.setText(outcomeName);
      tvOutcomeName.setTypeface(tvOutcomeName.getTypeface(), Typeface.BOLD);
      // Odd and MBS stay hidden here, and the status image is left as it is.
      tvOdd.setVisibility(View.GONE);

    } else {
      setVisibility(View.GONE);
    }
  }
}
