/*
 * Expandable two-level list adapter built on the expandablerecyclerview library's ExpandableList
 * and ExpandCollapseController. RecyclerView sees a flat list of positions, and each flat position
 * is converted to a group or child position before the view type is chosen or a row is bound.
 * Group holders send clicks back here, the controller toggles the group, and then calls
 * onGroupExpanded or onGroupCollapsed so the matching range insert or remove can be posted.
 * Expanded state is a per-group boolean array that can be saved to a Bundle and restored from it.
 */
package com.garnofen.ui.tabstack.program.adapters.other;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.ui.tabstack.program.fragments.AbsProgramAdapter;
import com.thoughtbot.expandablerecyclerview.ExpandCollapseController;
import com.thoughtbot.expandablerecyclerview.listeners.ExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.GroupExpandCollapseListener;
import com.thoughtbot.expandablerecyclerview.listeners.OnGroupClickListener;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.models.ExpandableList;
import com.thoughtbot.expandablerecyclerview.models.ExpandableListPosition;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public abstract class ExpandableProgramAdapter<GVH extends GroupViewHolder, CVH extends ChildViewHolder>
        extends AbsProgramAdapter
        implements ExpandCollapseListener, OnGroupClickListener {


    /**
     * Contains the list of Groups along with their expanded/collapsed states.
     */
    protected ExpandableList expandableList;
    /**
     * Responsible for controlling the expanding and collapsing of Groups.
     */
    private ExpandCollapseController expandCollapseController;

    private GroupExpandCollapseListener groupExpandCollapseListener;

    private OnGroupClickListener groupClickListener;


    public ExpandableProgramAdapter(List<? extends ExpandableGroup> groups) {
        expandableList = new ExpandableList(groups);
        // Passing this as the listener is what routes the controller's expand and collapse events
        // to onGroupExpanded and onGroupCollapsed below.
        expandCollapseController = new ExpandCollapseController(expandableList, this);
    }

    @Override
    public int getItemCount() {
        // Counts every group row plus the children of expanded groups only. For example, three
        // groups with only the second expanded and holding four children gives 3 + 4 = 7.
        return expandableList.getVisibleItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is the GROUP or CHILD type returned by getItemViewType, so no other value is
        // expected.
        switch (viewType) {
            case ExpandableListPosition.GROUP:
                GVH gvh = onCreateGroupViewHolder(viewGroup, viewType);
                // Without this hookup, tapping a group row would never reach onGroupClick, and
                // groups could not toggle.
                gvh.setOnGroupClickListener(this);
                return gvh;

            case ExpandableListPosition.CHILD:
                return onCreateChildViewHolder(viewGroup, viewType);

            default:
                throw new IllegalArgumentException("viewType is not valid");
        }
    }

    public abstract void onBindGroupViewHolder(GVH holder, int flatPosition, ExpandableGroup group);

    public abstract void onBindChildViewHolder(CVH holder, int flatPosition, ExpandableGroup group,  int childIndex);

    public abstract GVH onCreateGroupViewHolder(ViewGroup parent, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup parent, int viewType);

    @Override
    public boolean onGroupClick(int flatPos) {
        if (groupClickListener != null)
            groupClickListener.onGroupClick(flatPos);
        // Returns the controller's result for toggling that flat position. Any outer click
        // listener is told before the toggle happens.
        return expandCollapseController.toggleGroup(flatPos);
    }

    @Override
    public int getItemViewType(int flatPosition) {
        // Flat position to group or child type. RecyclerView uses this value as viewType in
        // onCreateViewHolder.
        return expandableList.getUnflattenedPosition(flatPosition).type;
    }

    public List<? extends ExpandableGroup> getGroups() {
        return expandableList.groups;
    }

    @Override
    public void onGroupCollapsed(int positionStart, int itemCount) {
        // Groups with no children change nothing visible, so no range is reported.
        if (itemCount > 0) {
            notifyItemRangeRemoved(positionStart, itemCount);

            if (groupExpandCollapseListener != null) {
                // Report the group at the position before the range
                int groupIndex = expandableList.getUnflattenedPosition(positionStart-1).groupPos;
                groupExpandCollapseListener.onGroupCollapsed(
                        getGroups().get(groupIndex));
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Splits the flat position into a group index, a child index and a type.
        ExpandableListPosition elp = expandableList.getUnflattenedPosition(position);

        ExpandableGroup group = expandableList.getExpandableGroup(elp);
        int type = elp.type;

        // Only CHILD and GROUP types are bound; any other type leaves the holder untouched.
        switch (type) {
            case ExpandableListPosition.CHILD:
                // childPos is the index inside the group, while position stays the flat index.
                onBindChildViewHolder((CVH) holder, position, group, elp.childPos);
                break;

            case ExpandableListPosition.GROUP:
                onBindGroupViewHolder((GVH) holder, position, group);
                break;
        }
    }

    /**
     * Delegates to the expand/collapse controller for the given group.
     */
    public boolean isGroupExpanded(ExpandableGroup group) {
        return expandCollapseController.isGroupExpanded(group);
    }

    /**
     * Save expanded/collapsed state of all Groups.
     *
     * @param savedInstanceState Bundle in which to save the expanded/collapsed state of
     *                           all Groups.
     */

    public void onSaveInstanceState(Bundle savedInstanceState) {
        // One boolean per group index. Restore reads the same key.
        savedInstanceState.putBooleanArray(
                "expandable_recyclerview_adapter_expand_state_map", expandableList.expandedGroupIndexes);
    }

    /**
     * Restore the expanded/collapsed state of all Groups.
     *
     * @param savedInstanceState Bundle in which the expanded/collapsed state of all Groups
     *                           was saved.
     */

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing Bundle or key leaves the current expanded state unchanged.
        if (savedInstanceState == null ||
                !savedInstanceState.containsKey(
                        "expandable_recyclerview_adapter_expand_state_map")) {
            return;
        }

        expandableList.expandedGroupIndexes = savedInstanceState.getBooleanArray(
                "expandable_recyclerview_adapter_expand_state_map");

        // A full refresh is needed because expanding groups changes the visible count and every
        // flat position.
        notifyDataSetChanged();

    }

    @Override
    public void onGroupExpanded(int positionStart, int itemCount) {
        if (itemCount > 0) {
            notifyItemRangeInserted(positionStart, itemCount);

            if (groupExpandCollapseListener != null) {
                // After an expand, positionStart is the first new child, and that child's group
                // index is the group that opened. No offset is needed, unlike in the collapse
                // case.
                int groupIndex = expandableList.getUnflattenedPosition(positionStart).groupPos;
                groupExpandCollapseListener.onGroupExpanded(
                        getGroups().get(groupIndex));
            }
        }
    }
}
