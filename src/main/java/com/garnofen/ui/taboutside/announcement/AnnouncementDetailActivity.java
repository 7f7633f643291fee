/*
 * Shows one announcement in full. onCreate reads the id, image URL and summary from the launching
 * intent and binds the views, which also starts the image load. It then calls loadAnnouncement,
 * which fetches the header and body text asynchronously and fills them in from the callback. The
 * static current field points at the live instance, and only that instance clears it when
 * destroyed.
 */
package com.garnofen.ui.taboutside.announcement;

import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.widget.ImageView;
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

public class AnnouncementDetailActivity extends BaseFragmentActivity {

    /**
     * Set to the newest instance in onCreate; onDestroy clears it only while it still refers to
     * the instance being destroyed, so an older screen closing late does not wipe a newer one's
     * reference.
     */
    public static AnnouncementDetailActivity current;
    protected static final String TAG = AnnouncementDetailActivity.class.getSimpleName();

    private TextView messageView;
    private TextView headerView;
    private TextView descView;
    private Integer contentId;
    private ImageView logoView;
    private String url;
    private String spot;
    private GarnofenWebApi webApi;

    /**
     * Without a network only a message is shown and no request is made. The loading dialog opened
     * here is closed by the callback's onDismissDialog.
     */
    private void loadAnnouncement() {
        if (Utility.isNetworkAvailable(this)) {
            showLoadingDialog();
            webApi.getAnnouncement(contentId).enqueue(new GarnofenCallback<BaseModel<Announcement>>() {

                @Override
                public void onDismissDialog() {
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Call<BaseModel<Announcement>> call, Response<BaseModel<Announcement>> response) {
                    Announcement announcement = response.body().getData();
                    headerView.setText(announcement.getHeader());
                    // The summary comes from the intent, not from the response, and is rendered as
                    // HTML; if the intent carried none, the description view keeps its layout
                    // text.
                    if (spot != null) {
                        descView.setText(Html.fromHtml(spot));
                    }
                    // The body is HTML as well; a null body leaves the message view unchanged.
                    if (null != announcement.getContentText()) {
                        messageView.setText(Html.fromHtml(announcement.getContentText()));
                    }
                }

                @Override
                public void onGarnofenErrorListWithData(int errorType, List<GarnofenApiError> errors, BaseModel<Announcement> data) {
                    // On an API error only the body area shows the failure text; the header and
                    // summary stay as they were.
                    messageView.setText(R.string.islem_basarisiz);
                }
            });
        } else {
            showMessageRes(-1, "", R.string.internet_yok);
        }
    }

    private void initViews() {
        messageView = findViewById(R.id.message);
        headerView = findViewById(R.id.tvHeader);
        descView = findViewById(R.id.tvDesc);
        logoView = findViewById(R.id.logo);
        // Lets a long body scroll inside its own TextView.
        messageView.setMovementMethod(new ScrollingMovementMethod());
        // url is read from the intent in onCreate before initViews runs; the placeholder shows
        // until the image arrives.
        RequestCreator requestCreator = Picasso.get().load(url);
        requestCreator.placeholder(R.drawable.duyurular_default_foto);
        requestCreator.into(logoView);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duyurular_detay);
        webApi = new GarnofenWebApi(this, "1.3.0");
        NewRelic.setInteractionName(TAG);
        setTitleText(-1, R.string.duyuru_detay);
        current = this;
        // The key must match the one DuyurularActivity puts; a missing extra gives -1, and
        // loadAnnouncement still sends that id.
        contentId = getIntent().getIntExtra("contentID", -1);
        url = getIntent().getStringExtra("url");
        spot = getIntent().getStringExtra("spot");
        // The extras must be read first: initViews needs url, and loadAnnouncement needs contentId
        // and spot.
        initViews();
        loadAnnouncement();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("Duyurular-Detay");
    }

    @Override
    public void onDestroy() {
        if (current == this) {
            current = null;
        }
        super.onDestroy();
    }

}
