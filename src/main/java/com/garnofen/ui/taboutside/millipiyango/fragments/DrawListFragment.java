/*
 * Shows the current draw's image, date and label above a list of its prize tiers, each with a
 * quantity, a per-prize amount and a total. onCreateView binds the views and calls loadDraw. On
 * success, loadDraw binds the draw and then calls loadPrizes, so the two requests run one after
 * the other, each behind its own loading dialog. The prizes then fill the ListView through
 * IkramiyelerAdapter. Errors are shown as alerts, except that code 1403 on the draw request
 * switches to the empty-state text. onPause and onResume record the pause time, so a return after
 * more than an hour starts the load again.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.mpi.model.MpiDraw;
import com.garnofen.webapi.mpi.model.MpiPrize;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.text.DecimalFormat;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Çekilişler Fragment
 */
public class DrawListFragment extends BaseFragment {

    /**
     * Also used as the NewRelic interaction name in onCreate.
     */
    protected static final String TAG = "DrawListFragment";

    private TextView dateText;
    private TextView drawText;

    private ImageView ticketImage;
    private TextView noResultText;
    private ListView listView;
    private RelativeLayout mainLayout;
    /**
     * Holds elapsedRealtime at the last pause, or 0 when no pause is pending; onResume reads it
     * and then clears it.
     */
    private long lastPausedTime = 0L;
    /**
     * Replaced by each successful draw response before it is bound.
     */
    private MpiDraw draw;

    private void loadDraw() {
        // Without a network, only an alert appears; no request is sent and no loading dialog
        // opens.
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        showLoading();
        webApi.getMpiDraw().enqueue(new GarnofenCallback<BaseModel<MpiDraw>>() {
            @Override
            public void onDismissDialog() {
                // Closes the loading dialog opened just before the request.
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<MpiDraw>> call, Response<BaseModel<MpiDraw>> response) {
                // With no body, the call stops here: the views keep their old content and the
                // prize request never starts.
                if (response.body() == null) {
                    return;
                }
                draw = response.body().getData();
                bindDraw(draw);
                // loadPrizes goes through runOnUiThread so that it runs on the main thread,
                // whichever thread delivers this callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadPrizes();
                    }
                });
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<MpiDraw> baseModel) {
                // Only the first error is examined; a null or empty error list leaves the screen
                // unchanged.
                if (garnofenApiErrors != null && garnofenApiErrors.size() > 0) {
                    GarnofenApiError error = garnofenApiErrors.get(0);
                    // Code 1403 hides the main layout and shows the no-result text with no alert.
                    // Any other code shows the main layout and alerts with the error's code and
                    // message.
                    if ("1403".equals(error.getCode())) {
                        showEmptyState(true);
                    } else {
                        showEmptyState(false);
                        showAlert(-1, error.getCode(), error.getMessage());
                    }
                }
            }
        });
    }

    private void loadPrizes() {
        if (!Utility.isNetworkAvailable(activity)) {
            showAlertResource(-1, "", R.string.internet_yok);
            return;
        }

        showLoading();
        webApi.getMpiPrizes().enqueue(new GarnofenCallback<BaseModel<List<MpiPrize>>>() {
            @Override
            public void onDismissDialog() {
                dismissLoading();
            }

            @Override
            public void onSuccess(Call<BaseModel<List<MpiPrize>>> call, Response<BaseModel<List<MpiPrize>>> response) {
                if (response.body() == null) {
                    return;
                }
                List<MpiPrize> items = response.body().getData();
                // A null or empty prize list switches to the empty state and leaves any adapter
                // set earlier in place.
                if (items == null || items.size() == 0) {
                    showEmptyState(true);
                    return;
                } else {
                    showEmptyState(false);
                }
                // Each successful load sets a fresh adapter instead of updating the old one.
                listView.setAdapter(new IkramiyelerAdapter(activity, items));
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> garnofenApiErrors, BaseModel<List<MpiPrize>> baseModel) {
                // Unlike draw errors, prize errors never change the empty state; they only raise
                // an alert.
                if (garnofenApiErrors != null && garnofenApiErrors.size() > 0) {
                    GarnofenApiError error = garnofenApiErrors.get(0);
                    showAlert(-1, error.getCode(), error.getMessage());
                }
            }
        });


    }

    /**
     * The two views are toggled together, so exactly one of the main layout and the no-result text
     * is visible.
     */
    private void showEmptyState(boolean emptyState) {
        if (emptyState) {
            mainLayout.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
        } else {
            noResultText.setVisibility(View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause() {
        lastPausedTime = SystemClock.elapsedRealtime();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("MilliPiyango-Ikramiyeler");
        long now = SystemClock.elapsedRealtime();
        // A reload happens only when a pause was recorded and more than 3,600,000 ms have passed.
        // For example, a pause at 1,000,000 and a resume at 4,700,000 differ by 3,700,000, which
        // reloads. Clearing the time afterwards stops a later resume without a pause from
        // comparing against a stale value.
        if (lastPausedTime != 0 && (now - lastPausedTime > (3600 * 1000))) {
            loadDraw();
        }
        lastPausedTime = 0L;
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        NewRelic.setInteractionName(TAG);
    }

    private void bindViews(View view) {
        ticketImage = view.findViewById(R.id.bilet_img);
        dateText = view.findViewById(R.id.date_txt);
        drawText = view.findViewById(R.id.cekilis_txt);

        noResultText = view.findViewById(R.id.no_result);
        listView = view.findViewById(R.id.listView);
        mainLayout = view.findViewById(R.id.main_layout);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ikramiyeler, container, false);
        setupToolbar(view, -1, R.string.draw_list_b);
        bindViews(view);
        // The first load starts here, so it runs each time the view is recreated.
        loadDraw();
        return view;
    }

    private void bindDraw(MpiDraw item) {
        // The image loads only for a non-blank URL, with the placeholder shown until it arrives;
        // otherwise ticketImage keeps what it showed before.
        if (!EmptyUtils.isNullOrBlank(item.getImageUrl())) {
            RequestCreator creater = Picasso.get().load(item.getImageUrl());
            creater.placeholder(R.drawable.mp_default_bilet_gorseli_buyuk);
            creater.into(ticketImage);
        }

        dateText.setText(item.getDrawDate());
        drawText.setText(item.getLabel());
    }

    private class IkramiyelerAdapter extends BaseAdapter {

        private LayoutInflater inflater;
        private List<MpiPrize> prizes;
        /**
         * Groups whole numbers in threes with the locale's separator and no decimals; for example,
         * 1234567 becomes 1,234,567 with a comma separator.
         */
        private final DecimalFormat formatter = new DecimalFormat("#,###,###");

        public IkramiyelerAdapter(Context context, List<MpiPrize> items) {
            prizes = items;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return prizes == null ? 0 : prizes.size();
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            IkramiyelerViewHolder viewHolder;
            // Only a missing convertView is inflated; a reused one already carries its
            // IkramiyelerViewHolder as its tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.custom_list_ikramiyeler, parent, false);
                viewHolder = new IkramiyelerViewHolder();
                viewHolder.countText = (TextView) convertView.findViewById(R.id.adet_txt);
                viewHolder.amountText = (TextView) convertView.findViewById(R.id.miktar_txt);
                viewHolder.totalText = (TextView) convertView.findViewById(R.id.tutar_txt);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (IkramiyelerViewHolder) convertView.getTag();
            }

            MpiPrize ikramiyeItem = getItem(position);
            // A null prize leaves the recycled row's old text in place.
            if (ikramiyeItem != null) {
                viewHolder.countText.setText("" + ikramiyeItem.getQuantity());
                // Both amounts get a fixed " TL" suffix after formatting.
                viewHolder.amountText.setText(formatter.format(ikramiyeItem.getAmount()) + " TL");
                viewHolder.totalText.setText(formatter.format(ikramiyeItem.getTotalAmount()) + " TL");
            }
            return convertView;
        }

        @Override
        public MpiPrize getItem(int position) {
            return prizes.get(position);
        }
    }

    static class IkramiyelerViewHolder {
        private TextView countText;
        private TextView amountText;
        private TextView totalText;
    }
}
