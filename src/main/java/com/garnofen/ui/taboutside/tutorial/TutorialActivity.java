/*
 * Hosts a single tutorial page, which it picks from the integer "tutorialType" extra of its
 * launching intent. It also acts as the TutorialFragmentCallback for its pages, which reach it
 * through the attached context to close the activity, show help or switch to the message screen.
 * tutorialType also changes behavior after creation: type 7 ignores the back button, and type 8
 * closes when the help dialog is dismissed.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.utils.BuildParameters;
import com.ixdevel.garnofen.android.store.R;

public class TutorialActivity extends BaseFragmentActivity implements TutorialFragmentCallback {

    /**
     * The default of -1 matches no case in onCreate, so a missing or unknown type finishes the
     * activity.
     */
    int tutorialType = -1;

    private void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(R.id.fragment_container, fragment, "tutorial_fragment");
            // commitAllowingStateLoss does not throw if the state was already saved, but the
            // change can then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void goBack(View view) {
        onBackPressed();
    }

    @Override
    public void showHelp() {
        WebView wv = new WebView(this);
        // The help page is shown in a WebView through showExitDialog. The listener closes the
        // activity only for type 8, the page whose detail link calls showHelp.
        showExitDialog(wv, BuildParameters.siteUrl + "/yardim/Uyelik-Islemleri/156/Uye-Yardim#Hesap-bakiyesi-kullanimi", (dialog, which) -> {
            if (tutorialType == 8) {
                close();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The add-outcome tutorial cannot be dismissed with the back button.
        if (tutorialType == 7) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial_container);

        Intent intent = getIntent();

        if (intent != null) {

            // tutorialType is read again on every creation, including after a restore, so the
            // back-button and help rules still hold.
            tutorialType = intent.getIntExtra("tutorialType", -1);

            // On restore the fragment manager brings back the current page, so a new one is added
            // only on first creation.
            if (savedInstanceState == null) {
                switch (tutorialType) {
                    case 0:
                        showFragment(new TutorialProgramSwipeFragment());
                        break;

                    case 1:
                        showFragment(TutorialProgramMessageFragment.newInstance());
                        break;

                    case 2:
                        showFragment(TutorialMatchDetailUsageFragment.newInstance());
                        break;

                    case 4:
                        showFragment(new TutorialProgramStatisticFragment());
                        break;

                    case 5:
                        showFragment(new TutorialProgramCategoriesFragment());
                        break;

                    case 7:
                        showFragment(new TutorialAddOutcomeFragment());
                        break;

                    case 8:
                        showFragment(new TutorialMoneyAndScoreUnitedFragment());
                        break;

                    // Types 3, 6 and any other value not listed have no page and end the activity.
                    default:
                        finish();
                }
            }
        } else {
            finish();
        }
    }

    @Override
    public void openMessage() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        if (supportFragmentManager != null) {
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            // The tutorial page is replaced without addToBackStack, so the message page takes its
            // place in the same container.
            transaction.replace(R.id.fragment_container, MessageFragment.newInstance(), "message_fragment");
            transaction.commitAllowingStateLoss();
        }
    }

}
