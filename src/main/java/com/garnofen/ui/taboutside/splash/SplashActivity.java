/*
 * Shows the splash layout for three seconds, then opens AllTabActivity and turns any incoming link
 * into extras for it. onCreate does four things before it posts the delayed launch: it starts
 * NewRelic once per process, names the interaction, triggers MemberManager's auto-login from saved
 * preferences and stored credentials, and clears the rooted-device dialog flag. The delayed task
 * reads the launching intent. getDeepLinkHost filters out links that should open the app normally,
 * a code query parameter becomes the eventCode extra, and the host or garnofen.com path picks a
 * startCommand. onDestroy drops the pending task, so a splash closed early launches nothing.
 */
package com.garnofen.ui.taboutside.splash;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Window;

import androidx.core.content.ContextCompat;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.di.Injectable;
import com.garnofen.managers.MemberManager;
import com.garnofen.managers.SystemManager;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.ui.tabstack.basketcoupon.IddaaCouponManagerV2;
import com.garnofen.ui.tabstack.program.managers.NavigationManager;
import com.garnofen.utils.BuildParameters;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import javax.inject.Inject;

public class SplashActivity extends BaseFragmentActivity implements Injectable {

    /**
     * Also used as the NewRelic interaction name in onCreate.
     */
    public static final String TAG = "SplashActivity";

    /**
     * Kept so onDestroy can cancel the delayed launch posted in onCreate; it stays null until
     * onCreate runs, hence the null check in onDestroy.
     */
    private Handler handler;

    @Inject
    GarnofenApplication application;

    /**
     * Starts the NewRelic agent with BuildParameters.apiKey and a fixed version label, then tags
     * the session with the device's ANDROID_ID under the attribute "d". The isStarted check keeps
     * a second splash in the same process from starting the agent again. Any exception is
     * swallowed, so onCreate goes on to set the interaction name and post the launch even if
     * monitoring setup fails.
     */
    @SuppressLint("HardwareIds")
    private void initNewRelic() {
        try {
            if (!NewRelic.isStarted()) {
                // set up NewRelic
                NewRelic.withApplicationToken(BuildParameters.apiKey).withApplicationVersion("1.3.0 - release").start(getApplication());
                // set up unique device key for NewRelic interaction
                String deviceId = Settings.System.getString(super.getContentResolver(), Settings.Secure.ANDROID_ID);
                NewRelic.setAttribute("d",deviceId);
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Hands the link that opened the app to IddaaCouponManagerV2.loadFromUri. It returns quietly
     * when there is no intent, no data or an empty data string. Parse or load errors are printed
     * and swallowed, so the launch of AllTabActivity goes ahead either way. It is called only from
     * the two AddMultipleEvent routes.
     */
    private void handleDeepLink(Intent i) {
        if (i == null || i.getData() == null)
            return;

        if (TextUtils.isEmpty(i.getData().toString()))
            return;

        try {
            Uri uriData = Uri.parse(i.getData().toString());
            IddaaCouponManagerV2.getInstance().loadFromUri(uriData);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns the host of a VIEW intent's data URI, or null when routing should be skipped:
     * another action, no data, an empty host, or the hosts adjust or anasayfa in any letter case.
     * For example, a link whose host is Anasayfa yields null, and AllTabActivity opens with no
     * routing extras and default launch flags.
     */
    private String getDeepLinkHost(Intent i) {
        if (i == null || !Intent.ACTION_VIEW.equals(i.getAction()) || i.getData() == null) return null;
        String host = i.getData().getHost();
        if (TextUtils.isEmpty(host) || "adjust".equalsIgnoreCase(host) || "anasayfa".equalsIgnoreCase(host)) return null;
        return host;
    }

    /**
     * Reads the saved flags first_time_auto_login (default true) and remember (default false) from
     * preferences. It also reads the stored userName and password, which are empty strings when
     * absent, and leaves the whole login decision to MemberManager.autoLogin.
     */
    public void autoLogin() {
        boolean isFirsTimeLogin = ShareTool.getBoolean(preferences, "first_time_auto_login", true);
        boolean rememberLogin = ShareTool.getBoolean(preferences, "remember", false);
        String username = GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("userName", "");
        String password = GarnofenApplication.getInstance().getCryptoUtils().getStoredValue("password", "");

        MemberManager.getInstance().autoLogin(isFirsTimeLogin, rememberLogin, username, password);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is added, so this call has to stay
        // ahead of setContentView.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.splash);

        initNewRelic();

        // Runs even when initNewRelic swallowed a start failure.
        NewRelic.setInteractionName(TAG);

        autoLogin();

        noop();

        // Resets the is_device_rooted_dialog preference to false on every creation of the splash.
        ShareTool.saveBoolean(preferences, "is_device_rooted_dialog", false);

        // The Handler is bound to the looper of the thread running onCreate, the main thread, so
        // the launch task runs there after 3000 ms unless onDestroy removes it first.
        handler = new Handler();
        // The lambda captures SplashActivity.this and ends by starting AllTabActivity and
        // finishing the splash.
        handler.postDelayed(() -> {
            Intent intent = new Intent(SplashActivity.this, AllTabActivity.class);
            // The intent that started the splash; its data URI, if any, drives all of the routing
            // below.
            Intent startIntent = getIntent();

            Uri deepLinkUri = startIntent.getData();

            // path of the deep link, null if there is no data
            String extractedBetPath =  (deepLinkUri != null) ? deepLinkUri.getPath() : null;


            String deepLinkHost = getDeepLinkHost(startIntent);

            // pass the event code from the deep link
            if (!TextUtils.isEmpty(deepLinkHost))
                if(deepLinkUri != null){
                    // Example: a link with host Football and query code=123 adds eventCode "123"
                    // alongside the Football startCommand set further down. A missing or empty
                    // code parameter adds no extra.
                    String extractedId = deepLinkUri.getQueryParameter("code");

                    if (!TextUtils.isEmpty(extractedId)) {
                        intent.putExtra("eventCode", extractedId);
                    }
                }
            // Two link shapes are routed. A host containing garnofen.com is routed by its path; any
            // other host is taken as the command name itself. All matching ignores case, and an
            // unmatched host gets no isOutsideCoupon, startCommand or flags.
            if (!TextUtils.isEmpty(deepLinkHost)) {
                    // A garnofen.com host with a null path skips this branch and is tested against
                    // the command names below, where it matches none.
                    if (deepLinkHost.contains("garnofen.com") && extractedBetPath != null){
                        // This route loads the link's events through handleDeepLink, switches
                        // NavigationManager to football and sets garnofenMobilToggleLayoutState to
                        // 1 before writing the extras. The host form AddMultipleEvent further down
                        // repeats the same steps.
                        if(extractedBetPath.equalsIgnoreCase("/bet/addMultipleEvent")){
                            handleDeepLink(startIntent);
                            NavigationManager.getInstance().setEventType(EventType.FOOTBALL);
                            SystemManager.getInstance().garnofenMobilToggleLayoutState = 1;
                            intent.putExtra("isOutsideCoupon", true);
                            intent.putExtra("startCommand", "AddMultipleEvent");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                        else{
                            // Every other garnofen.com path is still marked as an outside coupon. A
                            // path missing from the list below sets no startCommand but keeps the
                            // task-clearing flags.
                            intent.putExtra("isOutsideCoupon", true);
                            if(extractedBetPath.equalsIgnoreCase("/iddaa/futbol")){
                                intent.putExtra("startCommand", "Football");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/basketbol")){
                                intent.putExtra("startCommand", "Basketball");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/tenis")){
                                intent.putExtra("startCommand", "Tennis");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/voleybol")){
                                intent.putExtra("startCommand", "Volleyball");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/hentbol")){
                                intent.putExtra("startCommand", "Handball");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/snooker")){
                                intent.putExtra("startCommand", "Snooker");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/masa-tenisi")){
                                intent.putExtra("startCommand", "TableTennis");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/buz-hokeyi")){
                                intent.putExtra("startCommand", "IceHockey");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/mma")){
                                intent.putExtra("startCommand", "Mma");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/csgo")){
                                intent.putExtra("startCommand", "Csgo");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/lol")){
                                intent.putExtra("startCommand", "Lol");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/dota2")){
                                intent.putExtra("startCommand", "Dota2");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/starcraft2")){
                                intent.putExtra("startCommand", "Starcraft2");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/overwatch")){
                                intent.putExtra("startCommand", "Overwatch");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/hearthstone")){
                                intent.putExtra("startCommand", "Hearthstone");
                            }
                            else if(extractedBetPath.equalsIgnoreCase("/iddaa/callofduty")){
                                intent.putExtra("startCommand", "CallOfDuty");
                            }
                            // FLAG_ACTIVITY_CLEAR_TASK only takes effect together with NEW_TASK;
                            // the pair starts AllTabActivity in a fresh task with the earlier
                            // activities of that task removed.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    }
                        else if("AddMultipleEvent".equalsIgnoreCase(deepLinkHost)){
                            handleDeepLink(startIntent);
                            NavigationManager.getInstance().setEventType(EventType.FOOTBALL);
                            SystemManager.getInstance().garnofenMobilToggleLayoutState = 1;
                            intent.putExtra("isOutsideCoupon", true);
                            intent.putExtra("startCommand", "AddMultipleEvent");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        }
                    else if ("PopularBets".equalsIgnoreCase(deepLinkHost)) {
                        // Each host branch from here on writes the same three things:
                        // isOutsideCoupon true, a startCommand in the casing written here whatever
                        // casing the link used (host football gives Football), and the clear-task
                        // flags. A new command needs one more branch of this shape.
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "PopularBets");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                    else if ("LiveMedia".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "LiveMedia");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Sharing".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Sharing");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Football".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Football");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Basketball".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Basketball");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Tennis".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Tennis");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Volleyball".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Volleyball");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Handball".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Handball");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Snooker".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Snooker");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("TableTennis".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "TableTennis");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("IceHockey".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "IceHockey");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Mma".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Mma");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Csgo".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Csgo");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Lol".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Lol");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Dota2".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Dota2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Starcraft2".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Starcraft2");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Overwatch".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Overwatch");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("Hearthstone".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "Hearthstone");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    } else if ("CallOfDuty".equalsIgnoreCase(deepLinkHost)) {
                        intent.putExtra("isOutsideCoupon", true);
                        intent.putExtra("startCommand", "CallOfDuty");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    }
                }

            // Without a routed link the intent carries no flags, and AllTabActivity starts on top
            // of the current task. finish then removes the splash so Back does not return to it.
            ContextCompat.startActivity(SplashActivity.this, intent, null);
            finish();
        }, 3000);
    }

    /**
     * Removing all callbacks and messages cancels the pending launch, so a splash closed within
     * the three seconds starts nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (handler != null)
            handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private void noop() {
    }
}
