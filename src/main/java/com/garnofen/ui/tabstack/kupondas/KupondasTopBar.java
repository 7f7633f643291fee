/*
 * A top bar for the Kupondas section that inflates its own layout and holds four tab views (home,
 * sorting, showcase and a profile avatar) plus a search button. Tab clicks become indices 0 to 3
 * and go through selectTab, which marks the matching view selected, clears the rest and, when
 * asked, passes the index to the listener. Search clicks go to the listener directly and leave the
 * selection unchanged. The selected index survives view state saving in a SavedState and is
 * reselected on restore without notifying the listener.
 */
package com.garnofen.ui.tabstack.kupondas;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garnofen.tools.RoundedTransformation;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

/**
 * Class that represents Kupondas Top Bar
 */

public class KupondasTopBar extends RelativeLayout implements View.OnClickListener {

    private ImageButton homeButton, sortingButton, showcaseButton, searchButton;
    private ImageView profileButton;

    private KupondasTopBarListener listener;

    /**
     * Last index passed to selectTab, not range-checked; it is the only value that is saved and
     * restored.
     */
    int selectedIndex;

    /**
     * A view's position in this list is its tab index; the search button is not a tab and is never
     * added.
     */
    ArrayList<View> tabViews = new ArrayList<>(5);

    public interface KupondasTopBarListener {
        void onTabSelected(int index);
        void onSearchClicked();
    }

    public KupondasTopBar(Context context) {
        super(context);
        init(context, null, 0);
    }

    public KupondasTopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public KupondasTopBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public KupondasTopBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Inflating with this as the root places the layout's views inside the bar, where
     * onFinishInflate later finds them by id.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.top_kupondas, this);
    }

    public KupondasTopBarListener getListener() {
        return listener;
    }

    @Override
    public void onClick(View v) {
        // Ids map to the same indices the host uses in onTabSelected; changing this order requires
        // changing the host's switch too.
        switch (v.getId()) {
            case R.id.home_page_btn:
                selectTab(0, true);
                break;

            case R.id.sorting_page_btn:
                selectTab(1, true);
                break;

            case R.id.showcase_page_btn:
                selectTab(2, true);
                break;

            case R.id.profile_btn:
                selectTab(3, true);
                break;

            case R.id.search_btn:
                if (listener != null)
                    listener.onSearchClicked();
                break;
        }
    }

    /**
     * The add order below fixes each view's tab index: home 0, sorting 1, showcase 2, profile 3.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        homeButton = (ImageButton) findViewById(R.id.home_page_btn);
        homeButton.setOnClickListener(this);

        sortingButton = (ImageButton) findViewById(R.id.sorting_page_btn);
        sortingButton.setOnClickListener(this);

        showcaseButton = (ImageButton) findViewById(R.id.showcase_page_btn);
        showcaseButton.setOnClickListener(this);

        profileButton = (ImageView) findViewById(R.id.profile_btn);
        profileButton.setOnClickListener(this);

        searchButton = (ImageButton) findViewById(R.id.search_btn);
        searchButton.setOnClickListener(this);

        tabViews.add(homeButton);
        tabViews.add(sortingButton);
        tabViews.add(showcaseButton);
        tabViews.add(profileButton);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState; events are off so that
        // restoring does not make the listener open a screen again.
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        this.selectedIndex = ss.selectedIndex;
        selectTab(selectedIndex, false);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.selectedIndex = this.selectedIndex;
        return ss;
    }

    public void setListener(KupondasTopBarListener listener) {
        this.listener = listener;
    }

    public void setProfileImage(String url) {
        // The default avatar serves both while loading and on failure, and the image is drawn with
        // a rounded transformation of radius 14.
        final RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(R.drawable.profil_avatar_buyuk);
        requestCreator.error(R.drawable.profil_avatar_buyuk);
        requestCreator.transform(new RoundedTransformation(14.0f));
        requestCreator.into(profileButton);
    }

    /**
     * The listener fires once, from inside the loop at the matching view, and also when the index
     * is already selected. For example, selectTab(3, true) deselects views 0 to 2, selects the
     * profile view and calls onTabSelected(3), while an index of 4 or -1 deselects every view and
     * fires nothing.
     */
    public void selectTab(int index, boolean fireEvent) {
        this.selectedIndex = index;

        final int size = tabViews.size();
        for (int i = 0; i < size; i++) {
            if (i == index) {
                tabViews.get(i).setSelected(true);
                if (fireEvent && listener != null) {
                    listener.onTabSelected(index);
                }
            } else {
                tabViews.get(i).setSelected(false);
            }
        }
    }

    /**
     * Handle SaveStates on topbar
     */
    static class SavedState extends BaseSavedState {
        /**
         * The only field added to the superclass state.
         */
        int selectedIndex;

        SavedState(Parcelable superState) {
            super(superState);
        }

        /**
         * Reads in the same order writeToParcel writes: superclass state first, then the index.
         */
        private SavedState(Parcel in) {
            super(in);
            this.selectedIndex = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(this.selectedIndex);
        }

        /**
         * Parcelable needs this static creator to rebuild a saved state from a parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
