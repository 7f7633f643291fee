/*
 * Lists BultenCategory rows with an icon, a name and, for the live category, an event count. It
 * keeps a single selected EventType. A click on a row calls selectType, which redraws all rows and
 * then tells the listener. saveState keeps only the category list, so the selection is not carried
 * through a save and restore.
 */
package com.garnofen.ui.tabstack.program.adapters;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.garnofen.ui.tabstack.program.model.BultenCategory;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.utils.DeviceHelper;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Called only when the selection actually changes.
     */
    public interface ProgramCategoryListener{
        void onTypeSelected(EventType type);
    }

    private ArrayList<BultenCategory> categories;
    /**
     * Null until the first selection, so no row is drawn as selected.
     */
    private EventType selectedType;

    private ProgramCategoryListener listener;

    public CategoryAdapter(ArrayList<BultenCategory> array, ProgramCategoryListener listener){
        this.categories = array;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_program_category_view, parent, false);
        return new CategoryViewHolder(view);

    }

    public void selectType(EventType type) {
        // Selecting the current type again does nothing. Direct callers need a non-null listener,
        // because only the click path checks for one.
        if (selectedType != type) {
            selectedType = type;
            notifyDataSetChanged();
            listener.onTypeSelected(selectedType);
        }
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        BultenCategory bultenCategory = categories.get(position);
        holder.tvCategoryName.setText(bultenCategory.getEventType().getEventName());
        holder.categoryImage.setImageResource(bultenCategory.getEventType().getDrawable());
        // Both the row and its name get the selected state so their selectors can react.
        holder.itemView.setSelected(selectedType == bultenCategory.getEventType());
        holder.tvCategoryName.setSelected(selectedType == bultenCategory.getEventType());

        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
        // The first row gets a 5dp left margin and the last a 5dp right margin. A single category
        // hits only the first-row case, so it gets just the left margin.
        if (position == 0) {
            //first position
            layoutParams.leftMargin = DeviceHelper.dpToPx(5);
            layoutParams.rightMargin = DeviceHelper.dpToPx(0);
        } else if ((categories.size() - 1) == position) {
            //last position
            layoutParams.rightMargin = DeviceHelper.dpToPx(5);
            layoutParams.leftMargin = DeviceHelper.dpToPx(0);
        } else {
            //mid position's
            layoutParams.leftMargin = DeviceHelper.pxToDp(0);
            layoutParams.rightMargin = DeviceHelper.pxToDp(0);
        }
        holder.itemView.setLayoutParams(layoutParams);

        // The live count is shown only when it is positive. Other categories always hide it.
        if(bultenCategory.getEventType() == EventType.LIVE){
            int eventCount = bultenCategory.getCount();
            if(eventCount > 0){
                holder.tvMatchCount.setVisibility(View.VISIBLE);
            } else {
                holder.tvMatchCount.setVisibility(View.GONE);
            }
            holder.tvMatchCount.setText(String.valueOf(eventCount));
        } else {
            holder.tvMatchCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * The selected type is passed in but not stored by SavedState.
     */
    public Parcelable saveState() {
        return new SavedState(categories, selectedType);
    }

    public int findSelectedPosition() {
        // Returns the first row with the selected type, or -1 when none matches.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getEventType() == selectedType) {
                return i;

            }
        }
        return -1;

    }

    /**
     * Replaces the list without notifying the RecyclerView and leaves the selection unchanged.
     */
    public void restoreState(SavedState savedState) {
        this.categories = savedState.categories;
    }

    public void setCategories(ArrayList<BultenCategory> bultenCategories){
        categories = bultenCategories;
        notifyDataSetChanged();
    }

    class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView categoryImage;

        TextView tvCategoryName;

        TextView tvMatchCount;

        CategoryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Clicks that arrive while the row has no adapter position, such as during a data
            // refresh, are ignored.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    int position = getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    selectType(categories.get(position).getEventType());
                }
            });
        }
    }

    /**
     * Parcelable holder for the category list only. It is written with writeTypedList and read
     * back with BultenCategory.CREATOR.
     */
    public static class SavedState implements Parcelable {
        private ArrayList<BultenCategory> categories;

        public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };

        public SavedState(ArrayList<BultenCategory> categories, EventType selectedType) {
            this.categories = categories;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeTypedList(categories);
        }

        protected SavedState(Parcel in) {
            categories = in.createTypedArrayList(BultenCategory.CREATOR);
        }
    }

}
