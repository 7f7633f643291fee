/*
 * Abstract base for one column page of the coupon builder: it inflates a list with an empty
 * placeholder, fills it with a ColumnAdapter over programs a subclass supplies, and receives row
 * changes itself as the adapter's OnRowListener. Whether the list is empty drives three things at
 * once: the placeholder, the host activity's handle visibility through ST_ProgramListener, and the
 * parent MakeCouponFragmentV2's tabs and paging. Because the views must already exist,
 * setupAdapter can only run after onCreateView.
 */
package com.garnofen.ui.taboutside.sportoto.fragments.makecoupon;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.ui.taboutside.sportoto.adapters.ColumnAdapter;
import com.garnofen.ui.taboutside.sportoto.interfaces.ST_ProgramListener;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.webapi.sportoto.model.SporTotoProgram;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public abstract class BaseColumnFragment extends BaseFragment implements ColumnAdapter.OnRowListener {
    protected List<SporTotoProgram> programs;
    protected ColumnAdapter adapter;
    protected boolean complete;

    protected TextView alertText;
    protected RecyclerView recyclerView;
    protected View emptyView;
    protected ST_ProgramListener programListener;

    /**
     * Needs programs set and the views created; when programs is non-empty, the first program is
     * passed to onRowChanged so the column's row handling starts from it.
     */
    protected void setupAdapter() {
        adapter = new ColumnAdapter(programs, this);
        recyclerView.setAdapter(adapter);
        boolean empty = EmptyUtils.isEmptyCollection(programs);
        showEmptyState(empty, getString(R.string.bulten_bos));
        if (!empty) {
            onRowChanged(programs.get(0));
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement ST_ProgramListener leaves the field null, and handle
        // visibility updates are then skipped.
        if (context instanceof ST_ProgramListener) {
            programListener = (ST_ProgramListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.kupon_yap, container, false);
        initViews(v);
        return v;
    }

    private void initViews(View v) {
        recyclerView = v.findViewById(R.id.recycler_view);
        // The layout manager keeps its default vertical orientation; activity is a field from a
        // superclass.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        recyclerView.addItemDecoration(itemDecoration);
        emptyView = v.findViewById(R.id.empty_view);
        alertText = v.findViewById(R.id.alert_txt);

    }

    /**
     * The parent is updated first, then the activity handle, then this column's own views; the
     * message is set only in the empty case.
     */
    protected void showEmptyState(boolean empty, String message) {
        updateParentPaging(empty);
        if (programListener != null) {
            programListener.setHandleVisibility(!empty);
        }
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            alertText.setText(message);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    // Hides the parent's tabs and disables paging while this column has no content
    private void updateParentPaging(boolean empty) {
        // Returns early unless isAdded() holds and isDetached() does not. The same check is then applied to the
        // parent.
        if (!isAdded() || isDetached()){
            return;
        }
        if (activity != null) {
            Fragment fragment = getParentFragment();
            if (fragment != null) {
                if (fragment.isAdded() && !fragment.isDetached()) {
                    // Each column calls this when its adapter is set up, so the parent's tab and
                    // paging state follows whichever column reported last.
                    if (fragment instanceof MakeCouponFragmentV2) {
                        ((MakeCouponFragmentV2) fragment).setContentVisible(!empty);
                    }
                }
            }
        }
    }

}
