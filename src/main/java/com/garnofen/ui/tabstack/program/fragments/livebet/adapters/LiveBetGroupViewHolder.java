package com.garnofen.ui.tabstack.program.fragments.livebet.adapters;

import android.content.Context;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.ixdevel.garnofen.android.databinding.LiveBetProgramGroupListViewItemBinding;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

/**
 * Holds one group header row of the expandable list, filled through data binding. bindGroup puts
 * the group into the binding, gives every row except the first a 6 dp top margin, and sets the
 * arrow straight to its resting angle for the current state. expand and collapse then animate the
 * arrow between those same two angles over 300 ms.
 */
public class LiveBetGroupViewHolder extends GroupViewHolder {

    private final LiveBetProgramGroupListViewItemBinding binding;

    LiveBetGroupViewHolder(LiveBetProgramGroupListViewItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    private void animateExpand() {
        // Turns the arrow about its own centre from 360 to 180 degrees; setFillAfter holds it at
        // 180 after the run, the same angle bindGroup uses for an expanded group.
        RotateAnimation rotate = new RotateAnimation(360, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        binding.arrowIcon.setAnimation(rotate);
        binding.executePendingBindings();
    }

    private void animateCollapse() {
        RotateAnimation rotate = new RotateAnimation(180, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(300);
        rotate.setFillAfter(true);
        binding.arrowIcon.setAnimation(rotate);
        binding.executePendingBindings();
    }

    @Override
    public void expand() {
        animateExpand();
    }

    @Override
    public void collapse() {
        animateCollapse();
    }

    void bindGroup(ExpandableGroup group, int index, boolean expanded) {
        binding.setVariable(3, group);
        // The cast requires the root's layout params to be RecyclerView.LayoutParams, so this row
        // must be laid out by a RecyclerView.
        ViewGroup.MarginLayoutParams mlp = (RecyclerView.LayoutParams) binding.root.getLayoutParams();
        if (index > 0) {
            mlp.setMargins(0, dpToPx(binding.root.getContext(), 6), 0, 0);
        } else {
            mlp.setMargins(0, dpToPx(binding.root.getContext(), 0), 0, 0);
        }

        // Setting the angle directly lets a recycled row show the right arrow at once, with no
        // animation.
        if (expanded) binding.arrowIcon.setRotation(180);
        else binding.arrowIcon.setRotation(360);


        binding.executePendingBindings();

    }

    private int dpToPx(Context c, int dp) {
        float density = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: at density 2.625, 6 dp gives
        // 15.75 + 0.5 = 16.25, so 16 px.
        return (int) ((dp * density) + 0.5f);
    }
}
