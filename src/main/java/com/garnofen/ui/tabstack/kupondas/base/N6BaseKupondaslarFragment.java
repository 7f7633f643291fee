/*
 * Base for fragments that list member point entries with page-number paging. Subclasses fetch
 * pages through fetchPage and pass results to addItems. addItems creates the adapter through
 * createAdapter on the first batch, appends later batches, and advances page each time. refresh
 * resets the paging counters, clears, refetches and scrolls to the top. Tapping a row opens that
 * member's profile, or tab 3 of the main screen when the name is the signed-in member's.
 * Swipe-to-refresh is disabled when views are bound, though its listener is still installed.
 */
package com.garnofen.ui.tabstack.kupondas.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.garnofen.listeners.RecyclerItemClickListener;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.ui.tabstack.kupondas.adapters.BaseKupondaslarAdapter;
import com.garnofen.ui.tabstack.kupondas.profile.N6ProfileFragment;
import com.garnofen.webapi.kupondas.model.MemberPointsItemModel;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

public abstract class N6BaseKupondaslarFragment extends BaseTabFragment {

    protected SwipeRefreshLayout swipeRefreshLayout;
    protected RecyclerView recyclerView;
    protected LinearLayoutManager layoutManager;
    protected BaseKupondaslarAdapter adapter;
    /**
     * Next page number; starts at 1, is incremented by addItems and is reset by refresh.
     */
    protected int page = 1;
    /**
     * Paging state left for subclasses; refresh resets previousTotal to 0 and canLoadMore to true.
     */
    protected int previousTotal = 0;
    protected boolean canLoadMore = true;

    private void setupListeners() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                onListScrolled();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(0);
            }
        });

        // Clicks are detected by this touch listener, not by the adapter, so they work no matter
        // which adapter createAdapter returns.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                N6BaseKupondaslarFragment.this.onItemClick(position);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        }));
    }

    private void bindViews(View view) {
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(false);
        recyclerView = view.findViewById(R.id.sharings_list_view);
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }


    @Override
    public void onScrollAtTop() {
        super.onScrollAtTop();
        // Fetches page 1 without resetting counters or clearing, unlike refresh.
        fetchPage(1);

        // The adapter exists only after the first batch reaches addItems, so it may still be null
        // here.
        if (recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.kupondas_followings_sharings, container, false);

        bindViews(view);

        setupListeners();

        return view;
    }

    protected void onItemClick(int position) {
        // Position 0 never opens anything, and rows with an empty name are ignored.
        if (position > 0) {
            String result = adapter.getItemName(position);
            if (!TextUtils.isEmpty(result)) {
                // Own entry opens the main screen's profile tab instead of a profile page
                if (result.equalsIgnoreCase(MemberManager.getInstance().getMemberName())) {
                    addFragment(KupondasMainFragment.newInstance(3, null), false);
                } else {
                    addFragment(N6ProfileFragment.newInstance(result), true);
                }
            }
        }
    }

    protected void refresh(int optionId) {
        clear();
        // Counters are reset before fetchPage so the fetch starts from page 1 with load-more
        // re-enabled.
        previousTotal = 0;
        canLoadMore = true;
        page = 1;
        fetchPage(optionId);
        recyclerView.scrollToPosition(0);
    }

    protected abstract void fetchPage(int optionId);

    protected void addItems(List<MemberPointsItemModel> items, int optionId) {
        // The adapter is created lazily, so until the first batch arrives the list has no adapter.
        if (adapter == null) {
            adapter = createAdapter(getContext(), items);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.addItems(items);
        }
        // Advances even for an empty batch; for example, after the first batch the page goes from
        // 1 to 2.
        page++;
    }

    protected abstract BaseKupondaslarAdapter createAdapter(Context context, List<MemberPointsItemModel> items);

    protected abstract void onListScrolled();

    /**
     * Ignores its arguments and always scrolls this fragment's own list.
     */
    @Override public void scrollToTop(LinearLayoutManager layoutManager, RecyclerView recyclerView) {
        super.scrollToTop(this.layoutManager, this.recyclerView);
    }
}
