/*
 * Keeps the user on a maintenance screen, polls the server's maintenance check, and opens the main
 * tabs once the check reports that maintenance is over. Polling runs on a Handler: onResume calls
 * scheduleRetry, which posts pollTask after 15 seconds, and pollTask then reposts itself every 15
 * seconds. onPause clears every handler post and cancels the pending call, so polling stops while
 * the screen is hidden and starts again on the next resume. Separately, onCreate probes the web
 * site once and reveals a button that opens it when the site reports no maintenance.
 */
package com.garnofen.ui.taboutside.maintance;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.managers.SystemManager;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.utils.BuildParameters;
import com.garnofen.utils.IntentHelper;
import com.garnofen.webapi.basemodel.BaseModel;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation;
import com.ixdevel.garnofen.android.store.R;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Instrumented
public class MaintanceActivity extends BaseFragmentActivity
{
    private Handler handler;
    /**
     * Holds the latest maintenance check so that the next poll or onPause can cancel it.
     */
    Call<BaseModel<Void>> pendingCall;
    private Button goMobileButton;

    /**
     * 0 means polling is not scheduled. scheduleRetry sets it to the current time and cancelRetry
     * resets it, so further scheduleRetry calls while resumed do nothing.
     */
    long retryStartTime = 0;

    /**
     * Polls the server every 15 seconds until maintenance is over.
     */
    private Runnable pollTask = new Runnable() {
        @Override public void run() {
            // Cancelling the previous call first keeps at most one check in flight. That call's
            // onFailure then sees isCanceled and does not reschedule.
            if (pendingCall != null)
            {
                pendingCall.cancel();
            }

            pendingCall = GarnofenApplication.getInstance().getWebApi().checkMaintenance();

            pendingCall.enqueue(new Callback<BaseModel<Void>>()
            {
                @Override
                public void onFailure(Call<BaseModel<Void>> call, Throwable t)
                {
                    if (!call.isCanceled())
                    {
                        scheduleRetry();
                    }
                }

                @Override
                public void onResponse(Call<BaseModel<Void>> call, Response<BaseModel<Void>> response)
                {
                    if (response.isSuccessful())
                    {
                        BaseModel<Void> body = response.body();
                        // A missing body or status code 901 counts as still in maintenance. Any
                        // other code clears the maintenance flag and opens the tabs.
                        if (body == null || body.getStatusCode() == 901)
                        {
                            scheduleRetry();
                        }
                        else
                        {
                            SystemManager.maintenanceMode = false;
                            IntentHelper.startAllTabs(MaintanceActivity.this);
                        }
                    }
                    else
                    {
                        scheduleRetry();
                    }
                }
            });

            // This repost, not scheduleRetry, is what repeats the poll, because retryStartTime is
            // already nonzero once polling has started.
            handler.postDelayed(this, 15000);
        }
    };

    private void scheduleRetry()
    {
        if (retryStartTime == 0)
        {
            retryStartTime = System.currentTimeMillis();
            handler.removeCallbacksAndMessages(pollTask);
            handler.postDelayed(pollTask, 15000);
        }
    }

    private void cancelRetry()
    {
        // Passing null removes every callback and message on this handler, including the pending
        // pollTask.
        handler.removeCallbacksAndMessages(null);
        retryStartTime = 0;
    }

    public static Intent createIntent(Context context)
    {
        Intent intent = new Intent(context, MaintanceActivity.class);
        // NEW_TASK together with CLEAR_TASK makes this activity the only one in a fresh task, so
        // Back does not return to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return intent;
    }

    private void showGoButton()
    {
        try
        {
            // OkHttp delivers its callbacks on a background thread, so the visibility change is
            // posted to the main looper. The finishing check skips it when the activity is
            // closing.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run()
                {
                    if (!isFinishing())
                    {
                        if (goMobileButton != null)
                        {
                            goMobileButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public boolean checkInternetConnection()
    {
        // Shows a connection error message and returns false, which stops the button from opening
        // the site.
        if (!Utility.isNetworkAvailable(this))
        {
            showMessageRes(R.string.baglanti_hatasi, "", R.string.internet_yok);
            return false;
        }

        return true;
    }

    public void checkMaintenanceMode()
    {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Sets every timeout to 120 seconds.
        builder.writeTimeout(120, TimeUnit.SECONDS).readTimeout(120, TimeUnit.SECONDS).connectTimeout(120, TimeUnit.SECONDS);
        OkHttpClient client = builder.build();

        Request.Builder requestBuilder = new Request.Builder().url(BuildParameters.siteUrl).get();
        Request request = !(requestBuilder instanceof Request.Builder) ? requestBuilder.build() : OkHttp3Instrumentation.build(requestBuilder);

        (!(client instanceof OkHttpClient)?client.newCall(request):OkHttp3Instrumentation.newCall(client, request)).enqueue(new okhttp3.Callback()
        {
            @Override
            public void onFailure(okhttp3.Call call, IOException e)
            {
            }

            @Override
            public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException
            {
                if (!isFinishing())
                {
                    if (response.isSuccessful())
                    {
                        // This header decides whether the button appears. A missing or empty
                        // value, or any value other than "on" (case-insensitive), shows it, while
                        // "on" keeps it hidden. A failed or unsuccessful response shows nothing.
                        String mode = response.header("X-WebMnt-Mode");

                        if (!TextUtils.isEmpty(mode))
                        {
                            if ("on".equalsIgnoreCase(mode))
                            {
                                //web site is still in maintenance.
                            }
                            else
                            {
                                showGoButton();
                            }
                        }
                        else
                        {
                            showGoButton();
                        }
                    }
                }
                // Runs on every path, even when the activity is finishing, to release the
                // response.
                response.close();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.site_maintenance);

        handler = new Handler();

        goMobileButton = (Button) findViewById(R.id.go_mobile_btn);
        // Opens the site URL with an ACTION_VIEW intent, and only when a network connection is
        // available.
        goMobileButton.setOnClickListener(new View.OnClickListener()
        {
            @Override public void onClick(View v)
            {
                if (!isFinishing() && checkInternetConnection())
                {
                    Intent i = new Intent(Intent.ACTION_VIEW);
                    i.setData(Uri.parse(BuildParameters.siteUrl));
                    startActivity(i);
                }
            }
        });

        checkMaintenanceMode();
    }

    @Override
    protected void onPause()
    {
        super.onPause();

        // Clears the handler posts and cancels the call so that nothing polls while the activity
        // is paused.
        cancelRetry();

        if (pendingCall != null)
        {
            pendingCall.cancel();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        // The first poll runs 15 seconds after the screen is resumed, with no immediate check.
        scheduleRetry();

        AnalyticsUtil.trackScreen("Uyarı-UygulamaBakimda");
    }
}
