/*
 * Holds a last-in-first-out stack of FragmentData snapshots for one tab id, and can be written to
 * and read from a Parcel. pop returns null instead of throwing when the stack is empty. The stack
 * is parcelled from bottom to top, and the reading constructor pushes entries in that same order,
 * so the top entry is still on top after a round trip.
 */
package com.garnofen.ui.tabstack;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Stack;

public class FragmentTabStack implements Parcelable {
    protected final Stack<FragmentData> entries = new Stack<>();
    protected int tabId;

    public FragmentTabStack(int tabId) {
        this.tabId = tabId;
    }

    /**
     * Package-private, so only classes in this package, such as FragmentTabsManager, add entries.
     */
    void push(FragmentData fragment) {
        entries.push(fragment);
    }

    public FragmentData pop() {
        if (!isEmpty()) {
            return entries.pop();
        }
        return null;
    }

    public int size() {
        return entries.size();
    }

    public boolean isEmpty() {
        return entries.empty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(tabId);
        final int entriesSize = size();
        dest.writeInt(entriesSize);
        // Stack.get(0) is the bottom entry. For example, entries A, B, C pushed in that order are
        // written as A, B, C and pushed back as A, B, C, leaving C on top.
        for (int i = 0; i < entriesSize; i++) {
            entries.get(i).writeToParcel(dest, flags);
        }
    }

    public static final Creator<FragmentTabStack> CREATOR = new Creator<FragmentTabStack>() {
        @Override
        public FragmentTabStack createFromParcel(Parcel in) {
            return new FragmentTabStack(in);
        }

        @Override
        public FragmentTabStack[] newArray(int size) {
            return new FragmentTabStack[size];
        }
    };

    public void clear() {
        if (entries!= null)
             entries.clear();
    }

    /**
     * Reads the tab id first, then the entry count, then each entry, matching the order in
     * writeToParcel.
     */
    protected FragmentTabStack(Parcel in) {
        tabId = in.readInt();
        final int entriesSize = in.readInt();
        for (int i = 0; i < entriesSize; i++) {
            FragmentData entry = FragmentData.CREATOR.createFromParcel(in);
            entries.push(entry);
        }
    }
}
