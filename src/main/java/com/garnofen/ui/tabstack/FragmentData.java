/*
 * Snapshots a fragment as its class name, saved instance state and arguments, so it can be
 * parcelled and later rebuilt as a new instance. capture() builds a snapshot from a live fragment
 * through its FragmentManager. writeToParcel and the Parcel constructor must keep the same order:
 * class name, arguments bundle, a state tag int, then the state itself. toFragment creates a fresh
 * fragment by class name and reapplies the stored state and arguments.
 */
package com.garnofen.ui.tabstack;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentData implements Parcelable {
    private final String className;

    private final Fragment.SavedState savedState;

    private final Bundle arguments;

    public static final Creator<FragmentData> CREATOR = new Creator<FragmentData>() {
        @Override
        public FragmentData createFromParcel(Parcel in) {
            return new FragmentData(in);
        }

        @Override
        public FragmentData[] newArray(int size) {
            return new FragmentData[size];
        }
    };

    public FragmentData(String className, Fragment.SavedState savedState, Bundle arguments) {
        this.className = className;
        this.savedState = savedState;
        this.arguments = arguments;
    }

    public static FragmentData capture(FragmentManager fm, Fragment fragment)  {
        String className = fragment.getClass().getName();
        // The fragment must be held by fm for its state to be captured. In
        // BaseFragmentStackActivity.saveFragment, any exception thrown here is caught and the
        // snapshot is skipped.
        Fragment.SavedState savedState = fm.saveFragmentInstanceState(fragment);
        Bundle arguments = fragment.getArguments();
        return new FragmentData(className, savedState, arguments);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(className);
        dest.writeBundle(arguments);
        // -1: no state, 0: plain SavedState written inline, 1: subclass written as parcelable
        if (savedState == null) {
            dest.writeInt(-1);
        } else if (savedState.getClass() == Fragment.SavedState.class) {
            dest.writeInt(0);
            savedState.writeToParcel(dest, flags);
        } else {
            dest.writeInt(1);
            dest.writeParcelable(savedState, flags);
        }
    }

    protected FragmentData(Parcel in) {
        // The same class loader is used both to unparcel the arguments bundle and to unparcel a
        // SavedState subclass.
        ClassLoader classLoader = FragmentData.class.getClassLoader();
        className = in.readString();
        arguments = in.readBundle(classLoader);
        int stateTag = in.readInt();
        switch (stateTag) {
            case -1:
                savedState = null;
                break;
            case 0:
                savedState = Fragment.SavedState.CREATOR.createFromParcel(in);
                break;
            case 1:
                savedState = in.readParcelable(classLoader);
                break;
            default:
                // Any tag other than -1, 0 or 1 means the parcel is not positioned where this
                // reader expects.
                throw new IllegalStateException();
        }
    }

    public Fragment toFragment(Context context) {
        // instantiate creates the fragment reflectively from the stored class name, so the
        // fragment class needs a public no-argument constructor.
        Fragment fragment = Fragment.instantiate(context, className);
        // The state is applied to a fragment that has not been added yet, which is when
        // setInitialSavedState takes effect. A null snapshot state means the fragment starts
        // fresh.
        fragment.setInitialSavedState(savedState);
        fragment.setArguments(arguments);
        return fragment;
    }
}
