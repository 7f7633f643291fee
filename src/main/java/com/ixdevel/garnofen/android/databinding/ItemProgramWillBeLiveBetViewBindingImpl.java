/*
 * Concrete binding for the upcoming live event row. Setting the event marks bit 1 and requests a
 * rebind. executeBindings then shows the icon only when the event has a broadcast, and it writes
 * the home and away names as one status line. The title is stored but changes no view. Three slots
 * are mapped: the root, the status text and the icon, none of them by id.
 */
package com.ixdevel.garnofen.android.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;

public class ItemProgramWillBeLiveBetViewBindingImpl extends ItemProgramWillBeLiveBetViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = null;
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    public ItemProgramWillBeLiveBetViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    @Override
    public boolean setVariable(int index, Object data) {
        // Variable id 2 goes to setEvent and id 5 to setTitle; any other id returns false. A value
        // of the wrong type fails the cast.
        if (2 == index) {
            setEvent((ProgramEventV2) data);
        } else {
            if (5 != index) {
                return false;
            }
            setTitle((String) data);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        String teams = null;
        int iconVisibility = View.GONE;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read after the flags are cleared, so an event set during this pass marks the binding
        // dirty again.
        ProgramEventV2 event = this.event;
        // Mask 0x5 covers bit 1 from setEvent and bit 4 from invalidateAll.
        if ((dirtyFlags & 0x5L) != 0L) {
            final boolean showBroadcast;
            final String awayName;
            final String homeName;
            // With no event the icon stays hidden and both names are null.
            if (event != null) {
                showBroadcast = event.hasBroadcast();
                awayName = event.getAwayName();
                homeName = event.getHomeName();
            } else {
                showBroadcast = false;
                awayName = null;
                homeName = null;
            }
            if ((dirtyFlags & 0x5L) != 0L) {
                if (showBroadcast) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            if (showBroadcast) {
                iconVisibility = View.VISIBLE;
            }
            // Example: home "A" and away "B" give "A - B"; with a null event, Java string
            // concatenation gives "null - null".
            teams = homeName + (" - ") + awayName;
        }
        // Both views are written together whenever an event change or a full invalidation is
        // pending.
        if ((dirtyFlags & 0x5L) != 0L) {
            this.icon.setVisibility(iconVisibility);
            TextViewBindingAdapter.setText(this.statusText, teams);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 4 alone meets the 0x5 mask, so every view is rewritten.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        return false;
    }

    private ItemProgramWillBeLiveBetViewBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] objects) {
        // Slot 2 is the icon, slot 1 the status text and slot 0 the root.
        super(bindingComponent, root, 0, (ImageView)objects[2], (TextView)objects[1]);
        this.icon.setTag(null);
        this.statusText.setTag(null);
        this.rootLayout = (ConstraintLayout)objects[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setEvent(@Nullable ProgramEventV2 event) {
        this.event = event;
        synchronized(this) {
            // Bit 1 marks the event as changed for the next pass.
            this.dirtyFlags |= 1L;
        }
        // Notifies listeners of variable id 2, the same id that setVariable routes here.
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        // Only stores the value: no dirty bit is set and executeBindings never reads title, so no
        // rebind follows.
        this.title = title;
    }

}
