package com.garnofen.managers;

import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.garnofen.api.LoginHelper;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.webapi.member.model.MemberModel;

/**
 * Holds the signed-in member and the login settings of this run: the remembered credentials that
 * GarnofenApplication restores from the encrypted store, the remember flag, and the user name of
 * an older install. The member (and with it the session token) lives in memory only; a new run
 * gets it back by auto-login.
 */
public class MemberManager {

    private static MemberManager instance;

    /**
     * One-shot flag for LoginActivity: when set, a completed login restarts the tab screen.
     */
    public boolean startAllTabsAfterLogin;

    private MemberModel member;
    private boolean firstTimeAutoLogin = true;
    private boolean rememberMe;
    private String userName = "";
    private String password = "";
    private String oldUserName;
    private String oldPassword;

    private MemberManager() {
        // the user name an older install kept in plain preferences ("last_user")
        if (GarnofenApplication.getInstance() != null) {
            oldUserName = PreferenceManager.getDefaultSharedPreferences(GarnofenApplication.getInstance())
                    .getString("last_user", null);
        }
    }

    public static synchronized MemberManager getInstance() {
        if (instance == null) {
            instance = new MemberManager();
        }
        return instance;
    }

    /**
     * Takes the model a login returned, failed ones included, as the current member.
     */
    public static void updateCachedMember(MemberModel memberModel) {
        if (memberModel != null) {
            getInstance().setMember(memberModel);
        }
    }

    public MemberModel getMember() {
        return member;
    }

    public void setMember(MemberModel member) {
        this.member = member;
    }

    /**
     * Session token of the signed-in member, null when nobody is signed in.
     */
    public String getToken() {
        return member != null ? member.getToken() : null;
    }

    public String getMemberId() {
        return member != null ? String.valueOf(member.getMemberId()) : null;
    }

    /**
     * The member's user name as the community pages show it.
     */
    public String getMemberName() {
        return member != null ? member.getUserName() : null;
    }

    public boolean isLoggedIn() {
        return getToken() != null;
    }

    /**
     * Ends the session: the member and its token are dropped. Remembered credentials stay, so a
     * later silent login can start a new session.
     */
    public void logout() {
        member = null;
    }

    public void setLoginInfo(boolean firstTimeAutoLogin, boolean rememberMe, String userName, String password) {
        this.firstTimeAutoLogin = firstTimeAutoLogin;
        this.rememberMe = rememberMe;
        setCredentials(userName, password);
    }

    /**
     * Takes the stored login settings and, when remembered credentials are there and this is not
     * the first run of auto-login, signs in in the background.
     */
    public void autoLogin(boolean firstTimeAutoLogin, boolean rememberMe, String userName, String password) {
        setLoginInfo(firstTimeAutoLogin, rememberMe, userName, password);
        if (!firstTimeAutoLogin && hasSavedCredentials() && !LoginHelper.inProgress) {
            LoginHelper.login(GarnofenApplication.getInstance(), null, 0);
        }
    }

    public void setCredentials(String userName, String password) {
        setUserName(userName);
        setPassword(password);
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public void setRememberMe(boolean rememberMe) {
        this.rememberMe = rememberMe;
    }

    /**
     * True when "remember me" is on and both credentials are known, so a silent login can run.
     */
    public boolean hasSavedCredentials() {
        return rememberMe && !TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password);
    }

    public String getOldUserName() {
        return oldUserName;
    }

    public void setOldUserName(String oldUserName) {
        this.oldUserName = oldUserName;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    /**
     * Writes the personal-data and contact consents into the current member, if any.
     */
    public void updateKvkApprovals(boolean personalDataProtectionApproved, boolean allowContactApproved) {
        if (member != null) {
            member.setPersonalDataProtectionApproved(personalDataProtectionApproved);
            member.setAllowContactApproved(allowContactApproved);
        }
    }
}
