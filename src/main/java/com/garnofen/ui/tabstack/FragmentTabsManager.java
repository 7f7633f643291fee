/*
 * Keeps one FragmentTabStack per tab in a list ordered by most recent use. Any lookup through
 * takeStack moves the found stack to the front, and a new stack is also added at the front.
 * popCurrent therefore pops from whichever tab was touched last, and popFromStack drops a stack
 * from the list as soon as it becomes empty. saveState wraps the list for parcelling, and
 * restoreState appends parcelled stacks back into it.
 */
package com.garnofen.ui.tabstack;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class FragmentTabsManager {
    /**
     * Index 0 is the most recently used tab. Each tab id appears at most once, because
     * pushFragment only creates a stack when none is found.
     */
    private LinkedList<FragmentTabStack> stacks = new LinkedList<>();

    public void pushFragment(int tabId, FragmentData fragment) {
        // A found stack is moved to the front here. For example, with tabs ordered [2, 1, 3],
        // pushFragment(3, …) leaves [3, 2, 1].
        FragmentTabStack stack = takeStack(tabId);
        if (stack == null) {
            stack = new FragmentTabStack(tabId);
            stacks.push(stack);
        }
        stack.push(fragment);
    }

    protected FragmentTabStack takeStack(int tabId) {
        final int index = indexOfTab(tabId);
        if (index == -1) {
            return null;
        }
        // The stack is read before moveToFront runs, because moving it shifts the indices.
        FragmentTabStack stack = stacks.get(index);
        moveToFront(index);
        return stack;
    }

    /**
     * Linear scan over all stacks. Returns -1 when the tab has no stack.
     */
    protected int indexOfTab(int tabId) {
        final int size = stacks.size();
        for (int i = 0; i < size; i++) {
            FragmentTabStack stack = stacks.get(i);
            if (stack.tabId == tabId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns null when the tab has no stack. A successful lookup also makes this tab the most
     * recent one.
     */
    public FragmentData popFragment(int tabId) {
        FragmentTabStack stack = takeStack(tabId);
        if (stack == null) {
            return null;
        }
        return popFromStack(stack);
    }

    protected void moveToFront(int index) {
        if (index != 0) {
            FragmentTabStack stack = stacks.get(index);
            // Removes by index and then pushes onto the head, so the stack ends up at index 0
            // while the others keep their relative order.
            stacks.remove(index);
            stacks.push(stack);
        }
    }

    public Parcelable saveState() {
        // The state object wraps the live list itself, not a copy.
        return new FragmentTabsState(stacks);
    }

    /**
     * Empties the tab's stack but leaves it in the list at the front. A later popCurrent then
     * returns this tab id paired with a null FragmentData and removes the stack.
     */
    public void clearTab(int tabId){
        FragmentTabStack stack = takeStack(tabId);
        if (stack!=null)
        stack.clear();
    }

    protected FragmentData popFromStack(FragmentTabStack stack) {
        FragmentData popped = stack.pop();
        if (stack.isEmpty()) {
            // Removes by object. FragmentTabStack does not override equals here, so the match is
            // by identity.
            stacks.remove(stack);
        }
        return popped;
    }

    public Pair<Integer, FragmentData> popCurrent() {
        // peek returns the head of the list, which is the most recent tab, or null when there are
        // no stacks.
        FragmentTabStack stack = stacks.peek();
        if (stack == null) {
            return null;
        }
        return new Pair<>(stack.tabId, popFromStack(stack));
    }

    public void restoreState(Parcelable state) {
        if (state != null) {
            FragmentTabsState tabsState = (FragmentTabsState) state;
            // The restored stacks are appended after any existing stacks, keeping their saved
            // order, and the most recent tab stays first within that group.
            stacks.addAll(tabsState.stacks);
        }
    }

    static class FragmentTabsState implements Parcelable {
        final List<FragmentTabStack> stacks;

        public FragmentTabsState(List<FragmentTabStack> stacks) {
            this.stacks = stacks;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the count first, then each stack, so the Parcel constructor knows how many to
            // read back.
            final int size = stacks.size();
            dest.writeInt(size);
            for (int i = 0; i < size; i++) {
                FragmentTabStack stack = stacks.get(i);
                stack.writeToParcel(dest, flags);
            }
        }

        private FragmentTabsState(Parcel in) {
            final int size = in.readInt();
            stacks = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                FragmentTabStack stack = FragmentTabStack.CREATOR.createFromParcel(in);
                stacks.add(stack);
            }
        }

        public static final Creator<FragmentTabsState> CREATOR = new Creator<FragmentTabsState>() {
            @Override
            public FragmentTabsState createFromParcel(Parcel in) {
                return new FragmentTabsState(in);
            }

            @Override
            public FragmentTabsState[] newArray(int size) {
                return new FragmentTabsState[size];
            }
        };
    }
}
