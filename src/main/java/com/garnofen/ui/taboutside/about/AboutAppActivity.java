/*
 * About screen: it inflates its layout, sets the title, shows a version label and wires click
 * handling. A single onClick switches on the clicked view's id to open announcements, help, legal
 * texts, the environment switcher, a message form, a mail composer or a customer-service dialog.
 * initViews attaches this listener only to the e-mail and phone views. The other cases fire only
 * for views that have this activity attached as their click handler.
 */
package com.garnofen.ui.taboutside.about;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.taboutside.announcement.DuyurularActivity;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.login.activities.LoginActivity;
import com.garnofen.ui.taboutside.myaccount.EnvironmentSwitcherActivity;
import com.garnofen.ui.taboutside.myaccount.activities.HelpActivity;
import com.garnofen.ui.taboutside.myaccount.fragments.MesajYazFragment;
import com.garnofen.ui.taboutside.uyeislemleri.GizlilikActivity;
import com.garnofen.ui.taboutside.uyeislemleri.KisiselVerileriKorumaActivity;
import com.garnofen.ui.taboutside.uyeislemleri.UyelikSozlesmesiActivity;
import com.garnofen.utils.IntentHelper;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.view.OswaldTextView;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

/**
 * Uygulama Hakkinda ekranidir.
 */
public class AboutAppActivity extends BaseFragmentActivity implements View.OnClickListener {
    protected static final String TAG = "AboutAppActivity";
    private OswaldTextView customerServiceNo;

    /**
     * This must run after setContentView, because findViewById finds nothing before the layout is
     * inflated. The casts assume the layout's view types.
     */
    public void initViews() {
        TextView customerServiceEmail = (TextView) findViewById(R.id.customer_service_email);
        customerServiceEmail.setOnClickListener(this);

        TextView appVersion = (TextView) findViewById(R.id.app_version_txt);
        // The version shown is the literal "1.3.0" formatted into the app_version string, not a
        // value read from the installed package.
        appVersion.setText(getString(R.string.app_version, "1.3.0"));

        customerServiceNo = (OswaldTextView) findViewById(R.id.customer_service_no);
        customerServiceNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageViewDuyurular:
                startActivity(new Intent(view.getContext(), DuyurularActivity.class));
                break;
            case R.id.write_message_btn:
                // With no MemberManager or no logged-in member, the user is sent to login.
                // Otherwise the message form slides in from the bottom as a fragment tagged
                // "MesajYazFragment", with "from_hakkinda" as its argument.
                if (MemberManager.getInstance() == null
                        || MemberManager.getInstance().getMember() == null) {
                    startActivity(new Intent(view.getContext(), LoginActivity.class));
                } else {
                    MesajYazFragment mesajYazFragment = MesajYazFragment.newInstance("from_hakkinda");
                    addFragmentWithAnim(mesajYazFragment, "MesajYazFragment", R.anim.slide_in_bottom, R.anim.slide_out_bottom);
                }
                break;
            case R.id.help_btn:
                startActivity(new Intent(this, HelpActivity.class));
                break;
            case R.id.customer_service_email: {
                // Builds a mailto: URI for ACTION_SENDTO, so only mail apps match. If none handles
                // it, startActivity throws ActivityNotFoundException, which is caught so the tap
                // does nothing.
                String mailto = "mailto:" + getString(R.string.musteri_hizmetleri_email);
                try {
                    Intent intent = new Intent(Intent.ACTION_SENDTO).setData(Uri.parse(mailto));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // no e-mail app installed
                }
                break;
            }
            case R.id.customer_service_no:
                // A device without a SIM card gets an alert message instead of the call dialog.
                if (!GarnofenTool.hasSimCard((Context) this)) {
                    showMessage(-1, (String) null, getString(R.string.no_sim_card_alert));
                } else {
                    GarnofenTool.showCustomerServiceDialog(this);
                }
                break;
            case R.id.uyelik_sozlesmesi_btn:
                startActivity(new Intent(this, UyelikSozlesmesiActivity.class));
                break;
            case R.id.islem_rehberi_btn:
                // The guide opens through a text-show intent built from header and body resource
                // ids, and that screen is tracked separately for analytics.
                Intent intent = IntentHelper.createTextShowIntent(this, R.string.islem_rehberi_header, R.string.islem_rehberi_aciklama);
                startActivity(intent);
                AnalyticsUtil.trackScreen("Islem-Rehberi");
                break;
            case R.id.kisiselVerileriKoruma:
                startActivity(new Intent(this, KisiselVerileriKorumaActivity.class));
                break;
            case R.id.gizlilik:
                startActivity(new Intent(this, GizlilikActivity.class));
                break;
            case R.id.environment_switcher:
                startActivity(new Intent(this, EnvironmentSwitcherActivity.class));
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_app_about);
        NewRelic.setInteractionName(TAG);

        setTitleText(-1, R.string.uygulama_hakkinda);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracking here rather than in onCreate counts every return to the screen, not only its
        // first creation.
        AnalyticsUtil.trackScreen("Uygulama-Hakkında");
    }
}
