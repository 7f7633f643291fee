/*
 * Spinner adapter that reads its rows from a ProgramModel's page groups instead of ArrayAdapter's
 * own list. getCount and getItem go to the model, and ArrayAdapter's row views show each Item
 * through toString. A tracked selected position picks the text style of dropdown rows, and the
 * closed view updates it from the spinner's selection. saveState and restoreState carry the
 * position and model as a Parcelable.
 */
package com.garnofen.ui.tabstack.program.adapters.program;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.garnofen.ui.tabstack.program.model.ProgramModel;
import com.garnofen.ui.tabstack.program.model.ProgramPageGroup;
import com.garnofen.webapi.utils.DeviceHelper;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;

public class PageGroupAdapter extends ArrayAdapter<PageGroupAdapter.Item> {

    //<editor-fold desc="Members">
    private ProgramModel model;
    /**
     * Starts at the first row until the spinner reports a selection or state is restored.
     */
    private int selectedPosition = 0;
    //</editor-fold>

    public PageGroupAdapter(Context context, ProgramModel model) {
        // No objects are passed to super. Its internal list stays empty, which is why getCount and
        // getItem are overridden.
        super(context, android.R.layout.simple_spinner_item);
        this.model = model;
    }

    public void setModel(ProgramModel model) {
        this.model = model;
        // Redraws the spinner rows for the new model's groups.
        notifyDataSetChanged();
    }

    public Parcelable saveState() {
        return new State(selectedPosition, model);
    }

    @Override
    public int getCount() {
        // With no model the spinner has zero rows, so getItem is never asked for a position.
        return model == null ? 0 : model.getPageGroups().size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {

        // The cast requires the dropdown layout to inflate into an AppCompatTextView.
        AppCompatTextView textView = (AppCompatTextView) super.getDropDownView(position, convertView, parent);
        // Sets ten dp of horizontal padding and thirteen dp of vertical padding, converted to
        // pixels for the screen density.
        textView.setPadding(
                DeviceHelper.dpToPx(10.0F),
                DeviceHelper.dpToPx(13.0F),
                DeviceHelper.dpToPx(10.0F),
                DeviceHelper.dpToPx(13.0F)
        );

        // The selected row gets its own text style. Every other row is reset explicitly, because
        // recycled views may still carry the selected style.
        if (position == selectedPosition) {
            textView.setTextAppearance(getContext(), R.style.AppTheme_FilterItemSelectedText);
        } else {
            textView.setTextAppearance(getContext(), R.style.AppTheme_FilterItemText);
        }

        return textView;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) super.getView(position, convertView, parent);

        // The closed spinner draws the current selection but also measures other rows here, so only
        // the position the parent reports as selected is taken as selected.
        if (parent instanceof AdapterView
                && position == ((AdapterView<?>) parent).getSelectedItemPosition()) {
            // This only triggers a refresh when the position actually changes, so redrawing the
            // same selection does not loop.
            setSelectedPosition(position);
        }

        // Makes the closed spinner text fill the available width.
        textView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextAppearance(getContext(), R.style.AppTheme_BultenFilterText);
        return textView;
    }


    @Override
    public void setDropDownViewResource(int resource) {
        super.setDropDownViewResource(resource);
    }

    @Override
    public Item getItem(int position) {
        // Builds a new Item from the group's name on each call.
        ArrayList<ProgramPageGroup> groups = model.getPageGroups();
        return new Item(groups.get(position).getName());
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips a redundant full refresh when the position is unchanged.
        if (this.selectedPosition == selectedPosition)
            return;

        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * The Parcelable must be a State from saveState, or the cast throws. No refresh is posted, so
     * the caller must redraw.
     */
    public void restoreState(Parcelable parcelable) {
        State state = (State) parcelable;
        this.selectedPosition = state.selectedPosition;
        this.model = state.model;
    }

    /**
     * Parcelable wrapper for one group name. ArrayAdapter shows it through toString.
     */
    public static class Item implements Parcelable {
        private String name;

        Item(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Only the name is written, and the Parcel constructor reads it back in the same
            // order.
            dest.writeString(this.name);
        }

        protected Item(Parcel in) {
            this.name = in.readString();
        }

        public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /**
     * Snapshot of the selected position and the model, used for saving and restoring.
     */
    private static class State implements Parcelable {
        private int selectedPosition = 0;
        private ProgramModel model;

        State(int selectedPosition, ProgramModel model) {
            this.selectedPosition = selectedPosition;
            this.model = model;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The int goes first and the model second, and the Parcel constructor reads them back
            // in that order.
            dest.writeInt(this.selectedPosition);
            dest.writeParcelable(this.model, flags);
        }

        public State() {
        }

        State(Parcel in) {
            this.selectedPosition = in.readInt();
            // ProgramModel's class loader is passed so the nested Parcelable can be rebuilt.
            this.model = in.readParcelable(ProgramModel.class.getClassLoader());
        }

        public static final Parcelable.Creator<State> CREATOR = new Parcelable.Creator<State>() {
            @Override
            public State createFromParcel(Parcel source) {
                return new State(source);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }
}
