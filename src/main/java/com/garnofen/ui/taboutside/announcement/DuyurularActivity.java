/*
 * Lists all announcements and opens the chosen one. onCreate binds the ListView and its click
 * handler, then loadAnnouncements fetches the list once. On success the list is stored in
 * announcements and wrapped in an IconicAdapter. The adapter and the click handler both index that
 * same field by row position. A tap passes the row's id, image URL and summary to
 * AnnouncementDetailActivity, so the detail screen can show the image and summary before its own
 * fetch returns.
 */
package com.garnofen.ui.taboutside.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.webapi.GarnofenWebApi;
import com.garnofen.webapi.announcement.model.Announcement;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class DuyurularActivity extends BaseFragmentActivity {
    protected static final String TAG = DuyurularActivity.class.getSimpleName();

    private ListView listView;
    private List<Announcement> announcements;
    private int page = 1;
    private GarnofenWebApi webApi;

    private void loadAnnouncements() {
        if (Utility.isNetworkAvailable(this)) {
            showLoadingDialog();
            // A single request with no paging arguments returns the whole list.
            webApi.getAnnouncements().enqueue(new GarnofenCallback<BaseModel<List<Announcement>>>() {

                @Override
                public void onDismissDialog() {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Call<BaseModel<List<Announcement>>> call, Response<BaseModel<List<Announcement>>> response) {
                    // The stored list is the one handed to the adapter, so row positions in the
                    // click handler match the rows on screen.
                    announcements = response.body().getData();
                    showAnnouncements(announcements);
                }

                @Override
                public void onGarnofenErrorListWithData(int errorType, List<GarnofenApiError> errors, BaseModel<List<Announcement>> data) {
                    // Only the first API error is shown; with a null or empty error list a generic
                    // failure text is used instead.
                    if (errors != null && errors.size() > 0) {
                        GarnofenApiError error = errors.get(0);
                        showMessage(-1, error.getCode(), error.getMessage());
                    } else {
                        showMessageRes(-1, "", R.string.islem_basarisiz);
                    }
                }
            });
        } else {
            showMessageRes(-1, "", R.string.internet_yok);
        }
    }

    private void initViews() {
        listView = findViewById(R.id.listView);
        setupItemClick();
    }

    private void setupItemClick() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> adapterview, View view, int position, long id) {
                // position indexes the same list the adapter shows, so row N maps to
                // announcements.get(N).
                Integer announcementId = announcements.get(position).getId();
                Intent intent = new Intent(view.getContext(), AnnouncementDetailActivity.class);
                // These three keys must match the ones read in
                // AnnouncementDetailActivity.onCreate.
                intent.putExtra("contentID", announcementId);
                intent.putExtra("url", announcements.get(position).getImage());
                intent.putExtra("spot", announcements.get(position).getSpot());
                startActivity(intent);
            }

        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duyurular);
        webApi = new GarnofenWebApi(this, "1.3.0");
        NewRelic.setInteractionName(TAG);
        setTitleText(-1, R.string.duyurular);
        initViews();
        loadAnnouncements();
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("Duyurular");
    }

    private void showAnnouncements(List<Announcement> list) {
        listView.setAdapter(new IconicAdapter(this, list));
    }

    /**
     * Renders one row per announcement, with the image, header and summary of that announcement.
     */
    class IconicAdapter extends ArrayAdapter<String> {
        private List<Announcement> items;
        private LayoutInflater inflater;

        IconicAdapter(Context context, List<Announcement> list) {
            // The String array holds only nulls and exists so that ArrayAdapter reports
            // list.size() as its count; getView reads the real data from items. For example, 5
            // announcements give a String[5] and 5 rows.
            super(context, R.layout.duyurular_tree,
                    R.id.tvHeader, new String[list.size()]);
            items = list;
            // getSystemService is called on the enclosing activity, since this is an inner class.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused as is; every view in it is rewritten below, so no content
            // from an earlier position remains.
            if (convertView == null)
                convertView = inflater.inflate(R.layout.duyurular_tree, parent, false);

            ImageView logo = (ImageView) convertView.findViewById(R.id.logo);
            TextView header = (TextView) convertView.findViewById(R.id.tvHeader);
            TextView desc = (TextView) convertView.findViewById(R.id.tvMessage);

            Announcement model = items.get(position);
            // Picasso replaces any earlier request for the same ImageView, so a recycled row does
            // not receive an image meant for its previous position.
            RequestCreator requestCreator = Picasso.get().load(model.getImage());
            requestCreator.placeholder(R.drawable.duyurular_default_foto);
            requestCreator.into(logo);
            header.setText(model.getHeader());
            // The summary is shown as plain text here, while the detail screen renders it as HTML.
            desc.setText(model.getSpot());

            return convertView;
        }

    }

}
