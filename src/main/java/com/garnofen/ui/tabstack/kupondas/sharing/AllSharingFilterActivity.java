/*
 * Edits a sharing filter made of a coupon type, an event type, a match count and a set of misc
 * options, each backed by a radio group or toggle button. The filter is taken from the saved state
 * first, then the "filter_extra" intent extra, and otherwise a new FilterParams is built.
 * applyFilterToViews pushes it into the buttons, and setupListeners writes later taps back into
 * filterParams. The top button returns the filter with result code 112 and goes back, while goBack
 * only resets it to defaults in place. A filter equal to a default FilterParams is returned as
 * null.
 */
package com.garnofen.ui.tabstack.kupondas.sharing;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import butterknife.ButterKnife;

import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.ixdevel.garnofen.android.store.R;

public class AllSharingFilterActivity extends BaseFragmentActivity {

    /**
     * A default instance that is never modified; saveFilterResult compares the working filter
     * against it.
     */
    private SharingFilterDTO.FilterParams initialFilterParams = new SharingFilterDTO.FilterParams();
    /**
     * The working filter that every listener changes. It is non-null from onCreate on, until
     * saveFilterResult may set it to null just before leaving.
     */
    private SharingFilterDTO.FilterParams filterParams;

    RadioGroup mCouponRadioGroup;

    RadioGroup mEventGroupGroup;

    RadioGroup mMatchCountGroup;

    ToggleButton mWinedTenCoupons;

    ToggleButton mResultTodayCoupons;

    ToggleButton mWaitingOrResultedCoupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_all_sharings_filter);
        // setupListeners uses the bound fields, so binding must happen before it.
        ButterKnife.bind(this);
        if (savedInstanceState != null) {
            filterParams = savedInstanceState.getParcelable("filter_state");
        } else {
            filterParams = getIntent().getParcelableExtra("filter_extra");
        }
        // Covers a missing or null extra, so later code can rely on a filter object.
        if (filterParams == null) filterParams = new SharingFilterDTO.FilterParams();
        setHeaderTexts(R.string.temizle, R.string.filtrele_uc, R.string.ok);
        // Applied before the listeners are attached, so restoring the buttons does not write back
        // into filterParams.
        applyFilterToViews();
        setupListeners();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps edits across recreation; onCreate checks this key before the intent extra.
        outState.putParcelable("filter_state", filterParams);
    }

    @Override
    public void onTopButtonPressed(View v) {
        // setResult is called first, so the result is already in place if onBackPressed finishes
        // the activity.
        saveFilterResult();
        onBackPressed();
    }

    @Override
    public void goBack(View v) {
        // Reset filters
        filterParams = new SharingFilterDTO.FilterParams();
        // Nothing is returned to the caller here; the reset filter is only sent if the top button
        // is pressed afterwards.
        applyFilterToViews();
    }

    /**
     * Non-default values use toggle() and defaults use setChecked(true). A radio button's toggle()
     * only checks it, but ToggleButton.toggle() flips it, so the misc loop expects those toggles
     * to start unchecked.
     */
    private void applyFilterToViews() {
        switch (filterParams.getCouponType()) {
            case COMBINE:
                toggleById(R.id.combined);
                break;
            case SYSTEM:
                toggleById(R.id.system);
                break;
            default:
                setCheckedById(R.id.allCoupons, true);
                break;
        }
        switch (filterParams.getEventType()) {
            case FOOTBALL:
                toggleById(R.id.football);
                break;
            case BASKETBALL:
                toggleById(R.id.basketBall);
                break;
            default:
                setCheckedById(R.id.allEvent, true);
                break;
        }
        // Only the first entry of getEventCount() sets the match-count buttons. For example 3
        // selects the three-match button, 5 selects five-plus, and any other value, such as 0,
        // selects all.
        switch (filterParams.getEventCount().get(0)) {
            case 1:
                toggleById(R.id.oneMatch);
                break;
            case 2:
                toggleById(R.id.twoMatch);
                break;
            case 3:
                toggleById(R.id.threeMatch);
                break;
            case 4:
                toggleById(R.id.fourMatch);
                break;
            case 5:
                toggleById(R.id.fivePlus);
                break;
            default:
                setCheckedById(R.id.allMatchCount, true);
                break;
        }
        if (filterParams.getMiscOptions().size() > 0) {
            // Misc options: 0 waiting or resulted, 1 resulted today, 2 won ten times
            for (int option : filterParams.getMiscOptions()) {
                switch (option) {
                    case 0:
                        toggleById(R.id.waitingOrResultedCoupons);
                        break;
                    case 1:
                        toggleById(R.id.resultTodayCoupons);
                        break;
                    case 2:
                        toggleById(R.id.winedTenCoupons);
                        break;
                }
            }
        } else {
            // With no options, all three toggles are cleared explicitly, which lets goBack undo
            // options that were on.
            setCheckedById(R.id.winedTenCoupons, false);
            setCheckedById(R.id.resultTodayCoupons, false);
            setCheckedById(R.id.waitingOrResultedCoupons, false);
        }
    }

    private void saveFilterResult() {
        Intent intent = new Intent();
        // The comparison is against a default instance, so any filter that ends up at the defaults
        // comes back as null, even one the user changed and then changed back.
        if (initialFilterParams != null && initialFilterParams.equals(filterParams)) {
            // An unchanged filter is sent back as null
            filterParams = null;
        }
        intent.putExtra("filter_extra", filterParams);
        // The caller receives result code 112 with the filter under "filter_extra".
        setResult(112, intent);
    }

    private void setupListeners() {
        // Each radio group stores its checked choice into filterParams straight away, so
        // filterParams follows the screen as the user taps.
        mCouponRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.allCoupons:
                        filterParams.setCouponType(SharingFilterDTO.CouponType.ALL);
                        break;
                    case R.id.combined:
                        filterParams.setCouponType(SharingFilterDTO.CouponType.COMBINE);
                        break;
                    case R.id.system:
                        filterParams.setCouponType(SharingFilterDTO.CouponType.SYSTEM);
                        break;
                }
            }
        });
        mEventGroupGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.allEvent:
                        filterParams.setEventType(SharingFilterDTO.EventType.ALL);
                        break;
                    case R.id.football:
                        filterParams.setEventType(SharingFilterDTO.EventType.FOOTBALL);
                        break;
                    case R.id.basketBall:
                        filterParams.setEventType(SharingFilterDTO.EventType.BASKETBALL);
                        break;
                }
            }
        });
        mMatchCountGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.allMatchCount:
                        // 0 means all match counts, matching the default branch in
                        // applyFilterToViews.
                        filterParams.setEventCount(0);
                        break;
                    case R.id.oneMatch:
                        filterParams.setEventCount(1);
                        break;
                    case R.id.twoMatch:
                        filterParams.setEventCount(2);
                        break;
                    case R.id.threeMatch:
                        filterParams.setEventCount(3);
                        break;
                    case R.id.fourMatch:
                        filterParams.setEventCount(4);
                        break;
                    case R.id.fivePlus:
                        filterParams.setEventCount(5);
                        break;
                }
            }
        });

        // The toggles use click listeners rather than checked-change listeners, so toggle() and
        // setChecked() calls in applyFilterToViews never change filterParams. The option numbers
        // match those that applyFilterToViews reads back.
        mWinedTenCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer option = 2;
                if (mWinedTenCoupons.isChecked()) {
                    filterParams.putMiscFilterOption(option);
                } else {
                    filterParams.removeMiscFilterOption(option);
                }
            }
        });
        mResultTodayCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer option = 1;
                if (mResultTodayCoupons.isChecked()) {
                    filterParams.putMiscFilterOption(option);
                } else {
                    filterParams.removeMiscFilterOption(option);
                }
            }
        });
        mWaitingOrResultedCoupons.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Integer option = 0;
                if (mWaitingOrResultedCoupons.isChecked()) {
                    filterParams.putMiscFilterOption(option);
                } else {
                    filterParams.removeMiscFilterOption(option);
                }
            }
        });
    }

    /**
     * Looks the view up on every call instead of using a bound field, so the id must name a
     * CompoundButton in this layout.
     */
    private void setCheckedById(int id, boolean isChecked) {
        CompoundButton btn = findViewById(id);
        btn.setChecked(isChecked);
    }

    private void toggleById(int id) {
        CompoundButton btn = findViewById(id);
        btn.toggle();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so the slide-out-to-bottom animation is used when the screen
        // closes.
        overridePendingTransition(R.anim.none_anim, R.anim.slide_out_bottom);
    }
}
