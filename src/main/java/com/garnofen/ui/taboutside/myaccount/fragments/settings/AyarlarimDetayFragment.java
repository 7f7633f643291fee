/*
 * Shows a list of leagues fetched from the web API for the member token and stored device id, and
 * when the top button is pressed it sends back the ids of the leagues marked selected. The class
 * extends BaseFragmentActivity and is opened with an Intent. onCreate loads the list into a
 * ListView through AyarlarimDetayAdapter, which gets the same list that the save step later reads.
 * The leagues field is that shared state: it stays null until a load succeeds, and
 * onTopButtonPressed will not save while it is null. Each request handle is kept in a field so
 * that a pending request can be cancelled before it is replaced.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.Utility;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.myaccount.adapters.AyarlarimDetayAdapter;
import com.garnofen.utils.LengthUtils;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.notification.model.League;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class AyarlarimDetayFragment extends BaseFragmentActivity {
    protected static final String TAG = "AyarlarimDetayFragment";
    private ListView listView;
    /**
     * Filled from the load response and given to the adapter. The save step reads each item's
     * isSelected flag from this same list, so whatever marks items selected in it decides what is
     * sent.
     */
    protected List<League> leagues;

    /**
     * Kept so that a request still pending can be cancelled before a new one starts.
     */
    private Call leaguesCall;
    private Call saveCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(TAG);

        setContentView(R.layout.ayarlarim_detay);
        setHeaderTexts(-1, R.string.tercih_ettiginiz_ligler, R.string.uygula);

        listView = (ListView) findViewById(R.id.listView);

        // Without a connection the list stays empty and leagues stays null, so a later top-button
        // press reports failure instead of saving.
        if(!Utility.isNetworkAvailable(this)){
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }

        showLoadingDialog();

        // The device id falls back to "0" when none has been stored. The save request uses the
        // same lookup.
        String deviceId = ShareTool.getString(preferences, "garnofen_device_id", "0");

        if (leaguesCall != null) {
            leaguesCall.cancel();
        }
        leaguesCall = GarnofenApplication.getInstance().getWebApi()
          .getLeagues(getMemberToken(),deviceId);
        leaguesCall.enqueue(new GarnofenCallback<BaseModel<List<League>>>() {
            @Override public void onSuccess(Call<BaseModel<List<League>>> call,
                                            Response<BaseModel<List<League>>> response) {
                // A response with no body counts as failure, and leagues keeps whatever value it
                // had before.
                if (response != null && response.body() != null) {
                    leagues = response.body().getData();
                    AyarlarimDetayAdapter adapter = new AyarlarimDetayAdapter(
                      AyarlarimDetayFragment.this, leagues);
                    listView.setAdapter(adapter);
                } else {
                    showMessageRes(-1, "", R.string.islem_basarisiz);
                }
            }

            @Override public void onGarnofenErrorListWithData(int statusCode,
                                                            List<GarnofenApiError> errors, BaseModel<List<League>> data) {
                // Only the first error is shown. A null or empty error list shows nothing.
                if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
                    showMessage(-1, errors.get(0).getCode(),
                      errors.get(0).getMessage());
                }
            }

            // Closes the loading dialog that was opened before the request was enqueued.
            @Override public void onDismissDialog() {
                dismissLoadingDialog();
            }
        });
    }

    @Override
    public void onTopButtonPressed(View view) {
        super.onTopButtonPressed(view);
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }

        // Null means the list never loaded, so there is nothing to save.
        if (leagues == null) {
            showMessageRes(-1, "", R.string.islem_basarisiz);
            return;
        }

        // Ids are collected as strings in list order. For example, leagues with ids 4, 9 and 12,
        // where 4 and 12 are selected, give ["4","12"]. An empty list is still sent when nothing
        // is selected.
        List<String> ids = new ArrayList<>();
        final int length = LengthUtils.length(leagues);

        for (int i = 0; i < length; i++) {
            if (leagues.get(i).isSelected()) {
                ids.add(leagues.get(i).getId()+"");
            }
        }
        // A save still in flight is cancelled, so only the latest selection is posted.
        if (saveCall != null) {
            saveCall.cancel();
        }

        showLoadingDialog();

        String deviceId = ShareTool.getString(preferences, "garnofen_device_id", "0");

        saveCall = GarnofenApplication.getInstance().getWebApi()
          .saveLeagues(getMemberToken(),deviceId, ids);
        saveCall.enqueue(new GarnofenCallback<BaseModel>() {

            @Override public void onDismissDialog() {
                dismissLoadingDialog();
            }

            // Any non-null response closes the screen through pressBack. The body contents are not
            // checked here.
            @Override public void onSuccess(Call<BaseModel> call,
                                            Response<BaseModel> response) {
                if (response == null) {
                    showMessageRes(-1, "", R.string.islem_basarisiz);
                    return;
                }
                pressBack();
            }

            @Override public void onGarnofenErrorListWithData(int statusCode,
                                                            List<GarnofenApiError> errors, BaseModel data) {
                if (errors != null && !errors.isEmpty() && errors.get(0) != null) {
                    showMessage(-1, errors.get(0).getCode(),
                      errors.get(0).getMessage());
                }
            }
        });
    }
}
