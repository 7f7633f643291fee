/*
 * Shows the comment list for one feed item and pages through it as the user scrolls. onResume
 * reads the feed id, privacy level and owner flag from the arguments and starts a fresh load. Each
 * page request sends lastCommentId, and displayComments sets it to the id of the last comment
 * received, so pages chain by cursor. The scroll listener set up in initViews calls
 * loadMoreIfNeeded, which requests further pages through loadComments. Writing a comment opens
 * N6WriteCommentActivity, and a login result passed through onActivityResult and onRetryResult
 * restarts the load.
 */
package com.garnofen.ui.tabstack.kupondas.comment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.adapter.CommentAdapter;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.maintenance.KupondasMaintenanceFragment;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.Comment;
import com.garnofen.webapi.kupondas.model.CommentListModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Also listens to the no-internet dialog, so that dialog's retry reloads the first page through
 * onRetryConnection.
 */
public class N6CommentFragment extends BaseTabFragment implements View.OnClickListener, NoInternetConnectionDialogFragment.ConnectionHandlerListener {
    protected static final String TAG = N6CommentFragment.class.getSimpleName();

    private TextView totalCommentCount;
    private LinearLayout commentCountLayout;
    private View emptyCommentLayout;
    private RecyclerView recyclerView;
    private Button writeCommentButton;
    private TextView topButton;
    protected LinearLayoutManager layoutManager;
    private List<Comment> comments;
    private Call<BaseModel<CommentListModel>> loadCall;
    /**
     * These three are filled from the arguments on every onResume. privacyLevel is -1 when its
     * argument is absent.
     */
    String feedId;
    int privacyLevel;
    boolean isOwner;
    private CommentAdapter commentAdapter;
    private NoInternetConnectionDialogFragment noInternetDialog;
    /**
     * Paging latch used by loadMoreIfNeeded. True means the next growth in item count may arm a
     * request. False means a request is armed and waits for the user to reach the end.
     */
    private boolean canLoadMore = true;
    /**
     * Item count when the last page request was armed. It is reset to 0 on reload, so the first
     * scroll can arm again.
     */
    int lastRequestedPosition;
    int visibleThreshold = 4;
    /**
     * Paging cursor sent to the server. 0 asks for the first page, and each non-empty page then
     * moves it to the id of its last comment.
     */
    long lastCommentId = 0;

    /**
     * Does nothing until onResume has set a feed id and a privacy level. Level 1 opens the write
     * screen. Any other level, for example 0, shows the comments-closed message instead.
     */
    private void onWriteCommentClick() {
        if (!TextUtils.isEmpty(feedId) && privacyLevel != -1) {
            if (privacyLevel == 1) {
                startActivity(N6WriteCommentActivity.newIntent(getContext(), feedId));
            } else {
                showErrorDialog(-1, null, getString(R.string.yoruma_kapali));
            }
        }
    }

    /**
     * Resets every paging field and drops the adapter, so displayComments builds a new one and
     * redoes the empty-state layout. If lastCommentId kept its old value, the request would
     * continue after the old cursor instead of starting from the first page.
     */
    protected void reloadComments() {
        comments = new ArrayList<>();
        canLoadMore = true;
        lastCommentId = 0;
        lastRequestedPosition = 0;
        commentAdapter = null;
        recyclerView.setAdapter(null);
        loadComments(1);
    }

    // Loads the next page once the last visible item comes close to the end of the list
    protected void loadMoreIfNeeded() {
        // Two steps. The first arms a request once the list has grown past the last requested
        // size. The second fires it when near the end. Example: with 20 items and
        // lastRequestedPosition 0, it arms and records 20. With lastVisibleItem 17, 17 + 4 >= 20,
        // so it loads. Further scrolls do nothing until the item count exceeds 20.
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        if (canLoadMore && totalItemCount > lastRequestedPosition) {
            canLoadMore = false;
            lastRequestedPosition = totalItemCount;
        }
        if (!canLoadMore && (lastVisibleItem + visibleThreshold) >= totalItemCount) {
            loadComments(-1);
            canLoadMore = true;
        }
    }

    /**
     * Action 1 means a first-page load and shows progress first. Scroll paging passes -1.
     */
    protected void loadComments(int action) {
        // With no network, the no-internet dialog goes into the alert container and no request is
        // made. Its retry callback later calls loadComments(1).
        if (!Utility.isNetworkAvailable(getActivity())) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.replace(R.id.alert_fragment_container, noInternetDialog);
            ft.commit();
            return;
        }
        if (action == 1) {
            showProgress();
        }

        // The request is kept in loadCall so onPause can cancel it.
        loadCall = GarnofenApplication.getInstance().getWebApi().getShareComments(getMemberToken(), feedId, lastCommentId);
        loadCall.enqueue(new GarnofenCallback<BaseModel<CommentListModel>>() {

            @Override
            public void onSuccess(Call<BaseModel<CommentListModel>> call, Response<BaseModel<CommentListModel>> response) {
                if (response != null) {
                    if (response.body() != null) {
                        CommentListModel commentListModel = response.body().getData();
                        if (commentListModel != null) {
                            // Only the page just received is stored here and passed on. The
                            // adapter is what accumulates earlier pages.
                            comments = commentListModel.getCommentList();
                            if (comments != null && comments.size() > 0) {
                                // The header count is the server's total, not the size of this
                                // page. It is left unchanged when the page is empty.
                                totalCommentCount.setText(String.format(getString(R.string.yorum_sayisi), commentListModel.getTotalCount()));
                            }
                            displayComments(comments);
                        }
                    }
                }
                // Any response removes the no-internet dialog, in case an earlier offline attempt
                // left it in the container.
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(noInternetDialog);
                ft.commit();
            }

            @Override
            public void onGarnofenErrorListWithData(int httpStatusCode, List<GarnofenApiError> errors, BaseModel<CommentListModel> commentListModelBaseModel) {
                if (isAdded() && !isDetached()) {
                    handleApiErrors(errors, httpStatusCode, true);
                }
            }

            @Override
            public void onAuthError(int code, GarnofenApiError apiError) {
                if (isAdded() && !isDetached()) {
                    // Request code 148 returns through onActivityResult to onRetryResult, which
                    // reloads the list.
                    startLoginActivity(Config.primaryRequestCode, 148, false);
                }
            }

            @Override
            public void onDismissDialog() {
                // Hides the progress indicator that loadComments shows for action 1.
                hideProgress();
            }

            @Override
            public void onFail(Call<BaseModel<CommentListModel>> call, Throwable t) {
                showErrorDialog(-1, null, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onKupondasMaintenance() {
                addFragment(new KupondasMaintenanceFragment(), false);
            }
        });
    }

    public void onRetryResult(int requestCode) {
        switch (requestCode) {
            // 148 is the code passed to startLoginActivity for an auth error while loading.
            case 148:
                reloadComments();
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Both the header button and the write button take the same path, so the privacy check
        // applies to both.
        switch (v.getId()) {
            case R.id.write_comment_btn:
                onWriteCommentClick();
                break;
            case R.id.top_button:
                onWriteCommentClick();
                break;
        }
    }

    @Override
    public void onPause() {
        // Cancels any page request still in flight when the fragment leaves the foreground.
        if (loadCall != null) {
            loadCall.cancel();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments are read on every resume. Coming back from the write screen therefore reloads
        // the list from the first page.
        if (getArguments() != null) {
            feedId = getArguments().getString("feed_id");
            privacyLevel = getArguments().getInt("privacyLvl", -1);
            isOwner = getArguments().getBoolean("is_owner");
        } else {
            notifyAllTabActivity();
        }
        // A missing feed id or privacy level hands control back to the tab activity instead of
        // loading.
        if (TextUtils.isEmpty(feedId) || privacyLevel == -1) {
            notifyAllTabActivity();
        } else {
            reloadComments();
        }
        AnalyticsUtil.trackScreen(
                isOwner ?
                        "Kupondas-UyeKuponDetay-Yorumlar"
                        : "Kupondas-BaskaUyeKuponDetay-Yorumlar");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);
        // Created once for each fragment instance and reused by every offline attempt. This
        // fragment receives its retry callback.
        noInternetDialog = new NoInternetConnectionDialogFragment();
        noInternetDialog.setConnectionListener(this);
    }

    private void initViews(View view) {
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getContext(), R.drawable.divider);
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is turned off. Paging relies only on the onScrolled events below.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(itemDecoration);
        totalCommentCount = (TextView) view.findViewById(R.id.total_comment_count);
        commentCountLayout = (LinearLayout) view.findViewById(R.id.comment_count_layout);
        emptyCommentLayout = view.findViewById(R.id.empty_comment_layout);
        topButton = (TextView) view.findViewById(R.id.top_button);
        topButton.setOnClickListener(this);

        writeCommentButton = (Button) view.findViewById(R.id.write_comment_btn);
        writeCommentButton.setOnClickListener(this);
        // Every scroll event, in either direction, re-checks whether the next page is due.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                loadMoreIfNeeded();

            }

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_kupondas_comments, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        setHeaderWithButton(view, -1, R.string.yorumlar_b, R.string.yorum_yaz);
        initViews(view);
    }

    /**
     * The first call after a reload creates the adapter and picks either the list or the empty
     * layout. Later calls only append non-empty pages, so an empty later page leaves the current
     * list as it is. Example: after reloadComments, a first page of 10 comments whose last id is
     * 450 sets lastCommentId to 450 and shows the list. An empty first page shows the empty layout
     * instead.
     */
    private void displayComments(List<Comment> comments) {
        if (!EmptyUtils.isEmptyCollection(comments)) {
            lastCommentId = comments.get(comments.size() - 1).getCommentId();
        }
        if (commentAdapter != null) {
            if (comments != null && comments.size() > 0) {
                commentAdapter.addComments(comments);
                commentAdapter.notifyDataSetChanged();
            }
        } else {
            commentAdapter = new CommentAdapter(getContext(), comments);
            recyclerView.setAdapter(commentAdapter);

            if (!EmptyUtils.isEmptyCollection(comments)) {
                commentCountLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.VISIBLE);
                emptyCommentLayout.setVisibility(View.GONE);
                lastCommentId = comments.get(comments.size() - 1).getCommentId();
            } else {
                commentCountLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                emptyCommentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onRetryConnection() {
        // Retry from the offline dialog reloads with the progress indicator, at the current
        // cursor.
        loadComments(1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the login screen started in onAuthError are handled here. A primary
        // result carries the original request code back to onRetryResult. A secondary result logs
        // the member out and returns to the tab activity.
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    // A missing extra gives -1, which falls to the default branch of onRetryResult
                    // and is ignored.
                    int comingRequestCode = data
                            .getIntExtra("request_code", -1);
                    onRetryResult(comingRequestCode);
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                notifyAllTabActivity();
            }
        }
    }

    @Override
    public void clear() {

    }
}
