/*
 * A fragment that stands in front of a tab that needs a signed-in member and carries a redirect
 * code that picks the screen to open after login. When its view is created, it logs in silently
 * through LoginHelper if credentials are saved, and otherwise starts the login activity. The login
 * button repeats the same choice. A successful login replaces this fragment with the target for
 * the code, whether it is reported by the callback or by the login activity's result. Code 125
 * opens MyCouponsFragmentV2 and 144 opens KupondasMainFragment. The same code picks the header
 * title.
 */
package com.garnofen.ui.tabstack.other;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import com.garnofen.api.LoginHelper;
import com.garnofen.managers.MemberManager;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.kupondas.KupondasMainFragment;
import com.garnofen.ui.tabstack.mycoupons.fragments.MyCouponsFragmentV2;
import com.garnofen.utils.Config;
import com.garnofen.webapi.member.model.MemberModel;
import com.ixdevel.garnofen.android.store.R;

public class LoginRequired extends BaseTabFragment {

    private Button loginButton;
    /**
     * Boxed so that it stays null when the fragment has no arguments or the key is absent.
     */
    private Integer requestCode;

    /**
     * Static copy of the code from the latest newInstance call; applyTitle uses it only when
     * this instance has no arguments.
     */
    private static int redirectCode;
    /**
     * Only result codes 0 and 1 are handled and any other result is ignored. The request code used
     * for the redirect is the one the callback hands back, not the field.
     */
    protected LoginHelper.ILoginCallback loginCallback = new LoginHelper.ILoginCallback() {
        @Override
        public void onLoginResult(int resultCode, int requestCode, String errorCode, String errorMessage, MemberModel member) {
            switch (resultCode) {
                case 0:
                    redirectToTarget(requestCode);
                    break;
                case 1:
                    // Error code 1015 means the password has been changed
                    boolean password_changed =
                            (!TextUtils.isEmpty(errorCode) && "1015".equalsIgnoreCase(errorCode));
                    // On failure the login screen is opened for the same target and told whether
                    // the password changed, instead of the fragment failing silently.
                    startLoginActivity(Config.primaryRequestCode, requestCode, password_changed);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.layout_login_required, container, false);
        initLoginButton(rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // newInstance always stores the key, so the value is only missing for an instance
            // created without it.
            requestCode = (Integer) getArguments().get("redirectCode");
        }
        // Runs on every view creation, so coming back to this fragment starts another login
        // attempt.
        loginOrRedirect();
    }

    private void loginOrRedirect(){
        // Saved credentials allow a login without showing the login screen, and the outcome
        // arrives in loginCallback.
        if(MemberManager.getInstance().hasSavedCredentials()) {
            LoginHelper.login(getContext(), loginCallback, requestCode);
        } else {
            startLoginActivity(Config.primaryRequestCode, requestCode, false);
        }
    }

    private void initLoginButton(View rootView){
        applyTitle(rootView);

        loginButton = rootView.findViewById(R.id.login_btn);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOrRedirect();
            }
        });
    }

    private void applyTitle(View rootView) {
        int title = -1;
        // The instance's arguments win. The static value is used only when there are no arguments
        // or the key is missing.
        int code = getArguments() != null ? getArguments().getInt("redirectCode", redirectCode) : redirectCode;
        switch (code) {
            case 125:
                title = R.string.kuponlarim;
                break;
            case 144:
                title = R.string.kupondas;
                break;
        }

        // Any code other than 125 or 144 leaves the title as -1.
        setHeaderTexts(rootView, -1, title);
    }

    /**
     * The code is stored both statically and in the arguments; the arguments drive the title.
     */
    public static Fragment newInstance(int currentRequestCode) {
        redirectCode = currentRequestCode;
        Fragment f = new LoginRequired();
        Bundle args = new Bundle();
        args.putInt("redirectCode", currentRequestCode);
        f.setArguments(args);
        return f;
    }

    /**
     * An unknown code leaves the target null, so the fragment simply stays on screen.
     */
    public void redirectToTarget(int redirectCode) {
        Fragment targetFragment = null;

        switch (redirectCode) {
            case 125:
                targetFragment = new MyCouponsFragmentV2();
                break;
            case 144:
                targetFragment = new KupondasMainFragment();
                break;
        }

        if (targetFragment != null) {
            addFragment(targetFragment, false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results for the login request are handled. The primary result redirects using the
        // "request_code" extra, whose default of -1 matches no target, and the secondary result
        // logs the member out.
        if (requestCode == Config.primaryRequestCode) {

            if (resultCode == Config.primaryResultCode) {

                if (data != null) {
                    int targetRequestCode = data.getIntExtra("request_code", -1);
                    redirectToTarget(targetRequestCode);
                }

            } else if (resultCode == Config.secondaryResultCode) {
                MemberManager.getInstance().logout();
            }
        }
    }

    @Override
    public void clear() {

    }
}
