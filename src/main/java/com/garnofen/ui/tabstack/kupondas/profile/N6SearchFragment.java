/*
 * Lets the user look up members by name and open a chosen one. Text typed into the search field is
 * debounced on a Handler and then sent through the web API's searchMembers call. The returned list
 * fills a RecyclerView through KupondasSearchAdapter, or the empty-result view is shown instead.
 * The adapter outlives the view and is reattached in onViewCreated, while searchCall is the single
 * request shared by the text watcher, searchUsers and onPause. An auth error calls
 * startLoginActivity with 149, and onActivityResult passes the code sent back to retrySearch,
 * which reruns the search with the field's current text.
 */
package com.garnofen.ui.tabstack.kupondas.profile;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.ui.tabstack.kupondas.adapters.KupondasSearchAdapter;
import com.garnofen.utils.Config;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.utils.SimpleTextWatcher;
import com.garnofen.view.ClearableEditText;
import com.garnofen.view.DividerItemDecoration;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.kupondas.model.SearchResultModel;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class N6SearchFragment extends BaseTabFragment implements KupondasSearchAdapter.SearchCallbacks {

    RecyclerView recyclerView;

    View emptySearchView;

    TextView emptySearchText;

    ImageView searchIcon;

    ClearableEditText searchEditText;

    TextView cancelText;

    LinearLayoutManager layoutManager;
    /**
     * Created lazily on the first non-empty result and held by the fragment rather than the view,
     * so onViewCreated can attach it again after the view is recreated.
     */
    KupondasSearchAdapter adapter;
    /**
     * Created once and reused; every debounced search is posted here, so one
     * removeCallbacksAndMessages(null) call drops all pending ones.
     */
    private Handler handler;
    /**
     * Only the latest request is kept. It is cancelled before every new search, when the text
     * drops under two characters, and in onPause().
     */
    Call<BaseModel<List<SearchResultModel>>> searchCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Cancels the previous call first, so only the newest query can change the list. An empty
     * query only cancels and leaves the list and empty view as they were. emptySearchView is used
     * without a null check, so the view must already exist.
     */
    public void searchUsers(String query) {
        if (searchCall != null) searchCall.cancel();
        if (!TextUtils.isEmpty(query)) {
            emptySearchView.setVisibility(View.GONE);
            searchCall = GarnofenApplication.getInstance().getWebApi().searchMembers(getMemberToken(),
                    query);
            searchCall.enqueue(new GarnofenCallback<BaseModel<List<SearchResultModel>>>() {
                @Override
                public void onAuthError(int statusCode, GarnofenApiError error) {
                    // The callback can arrive after the fragment has left its activity, so the
                    // fragment state is checked before starting another screen.
                    if (isAdded() && !isDetached()) {
                        startLoginActivity(Config.primaryRequestCode, 149, false);
                    }
                }

                @Override
                public void onSuccess(Call<BaseModel<List<SearchResultModel>>> call, Response<BaseModel<List<SearchResultModel>>> response) {
                    // Nothing changes unless isAdded() is true and isDetached() false. A missing body leaves
                    // the previous results on screen.
                    if (isAdded() && !isDetached() && response != null && response.body() != null) {
                        List<SearchResultModel> modelList = response.body().getData();
                        // A null or empty list clears any existing adapter and shows the empty
                        // view, whose message is set in onViewCreated.
                        if (modelList != null && modelList.size() > 0) {
                            emptySearchView.setVisibility(View.GONE);
                            // The first results create and attach the adapter; later ones replace
                            // its contents through setResults.
                            if (adapter == null) {
                                adapter = new KupondasSearchAdapter(modelList, N6SearchFragment.this);
                                recyclerView.setAdapter(adapter);
                            } else {
                                adapter.setResults(modelList);
                            }
                        } else {
                            if (adapter != null) adapter.clearResults();
                            emptySearchView.setVisibility(View.VISIBLE);
                        }
                    }
                }

                @Override
                public void onGarnofenErrorListWithData(int statusCode, List<GarnofenApiError> errorList, BaseModel<List<SearchResultModel>> data) {
                    if (isAdded() && !isDetached()) {
                        // The list on screen is left as it is; the errors and status code go to
                        // handleApiErrors.
                        handleApiErrors(errorList, statusCode, false);
                    }
                }
            });
        }
    }

    // 149 is the code handed to the login screen when the search needs authentication
    public void retrySearch(int requestCode) {
        // Any other code is ignored, including the -1 that onActivityResult passes when the extra
        // is missing.
        if (requestCode == 149) {
            // Reads the field now instead of reusing the query that failed, so edits made while
            // the login screen was open are searched.
            searchUsers(searchEditText.getText().toString());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both the in-flight call and any queued debounced search are dropped, so neither fires
        // after onPause().
        if (searchCall != null) searchCall.cancel();
        if (handler != null) handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("Kupondas-UyeAra");
        // The field is assigned only in onViewCreated, hence the null check.
        if (searchEditText != null) {
            searchEditText.requestFocus();
            GarnofenTool.showKeyboard(searchEditText);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_kupondas_search, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An existing Handler is kept, so a recreated view posts to the same one that onPause
        // clears.
        if (handler == null) handler = new Handler();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        emptySearchView = view.findViewById(R.id.empty_search_view);
        emptySearchText = (TextView) view.findViewById(R.id.empty_search_text);
        emptySearchText.setText(getString(R.string.kullanci_bulunamadi));
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        searchIcon.setVisibility(View.INVISIBLE);
        emptySearchView.setVisibility(View.GONE);
        searchEditText = (ClearableEditText) view.findViewById(R.id.search_edit);
        searchEditText.requestFocus();
        // The search key only drops focus and hides the keyboard, because searching is driven by
        // the text watcher. Returning false leaves the default editor handling in place.
        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchEditText.clearFocus();
                    GarnofenTool.hideKeyboard(searchEditText);
                }
                return false;
            }
        });
        searchEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "a" takes the else branch and clears everything. Typing "ab"
                // schedules a search for "ab" in 300 ms, and typing "abc" inside that window
                // replaces it, so only "abc" is sent.
                if (s != null && s.length() > 1) {
                    // Captured now so the delayed task searches the text as it was at this change.
                    final String query = s.toString();
                    // Search only after typing pauses for 300 ms
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Checked again when the task runs, because the fragment may have been
                            // removed during the 300 ms.
                            if (isAdded() && !isDetached()) {
                                searchUsers(query);
                            }
                        }
                    }, 300);
                } else {
                    handler.removeCallbacksAndMessages(null);
                    if (searchCall != null) searchCall.cancel();
                    // A query that is too short leaves a blank screen rather than old results or
                    // the no-users message.
                    if (emptySearchView != null) emptySearchView.setVisibility(View.GONE);
                    if (adapter != null) adapter.clearResults();
                }
            }
        });
        cancelText = (TextView) view.findViewById(R.id.vazgec_txt);
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing when getActivity() is null or finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                GarnofenTool.hideKeyboard(searchEditText);
                notifyAllTabActivity();
            }
        });
        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), R.drawable.divider);
        recyclerView.addItemDecoration(divider);
        // Reattaches an adapter kept from an earlier view of this fragment, so earlier results
        // appear again.
        if (adapter != null) recyclerView.setAdapter(adapter);
    }

    @Override
    public void onSearchResultSelected(SearchResultModel searchResultModel) {
        // Results without a member name are ignored.
        if (searchResultModel != null && !TextUtils.isEmpty(searchResultModel.getMemberName())) {
            GarnofenTool.hideKeyboard(searchEditText);
            // A case-insensitive match with the name held by MemberManager opens
            // KupondasMainFragment; any other name opens N6ProfileFragment. The boolean passed to
            // addFragment differs between the two.
            if (searchResultModel.getMemberName().equalsIgnoreCase(MemberManager.getInstance().getMemberName())) {
                addFragment(KupondasMainFragment.newInstance(3, null), false);
            } else {
                addFragment(N6ProfileFragment.newInstance(searchResultModel.getMemberName()), true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // primaryResultCode retries with the code sent back in "request_code". secondaryResultCode
        // logs out and finishes getActivity().
        if (requestCode == Config.primaryRequestCode) {
            if (resultCode == Config.primaryResultCode) {
                if (data != null) {
                    // -1 is the fallback when the extra is absent.
                    retrySearch(data.getIntExtra("request_code", -1));
                }
            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        }
    }

    @Override
    public void clear() {

    }
}
