/*
 * Runs the welcome form that a member fills in right after signing in. It fetches security
 * questions, leagues with their teams, and cities for the member's tc, lets the user pick from
 * them in dialog lists and type a username and answer, then sends a first update before opening
 * the main tabs. Selections live in fields shared by the pickers, the validator and the request
 * builder. The Continue button leads through validateAndSubmit and saveAndContinue, which open
 * KvkFragment, send the update, or go straight to completeLogin. The fragment's confirmation comes
 * back in through onKvkChanged.
 */
package com.garnofen.ui.taboutside.login.activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.adapter.SpinnerAdapter;
import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.MemberManager;
import com.garnofen.services.fcm.GarnofenFcmHelper;
import com.garnofen.tools.ShareTool;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.ui.taboutside.kvk.KvkFragment;
import com.garnofen.ui.taboutside.login.sectioncomponents.EntryAdapter;
import com.garnofen.ui.taboutside.login.sectioncomponents.EntryItem;
import com.garnofen.ui.taboutside.login.sectioncomponents.Item;
import com.garnofen.ui.taboutside.login.sectioncomponents.SectionItem;
import com.garnofen.ui.tabstack.AllTabActivity;
import com.garnofen.utils.Config;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.IntentHelper;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.member.model.City;
import com.garnofen.webapi.member.model.FirstUpdateDataModel;
import com.garnofen.webapi.member.model.FirstUpdateRequestModel;
import com.garnofen.webapi.member.model.League;
import com.garnofen.webapi.member.model.MemberModel;
import com.garnofen.webapi.member.model.Team;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Acts as its own listener for clicks on the button and picker fields, touches on the two text
 * fields, focus changes and the KVK fragment callback, so each handler switches on the view id.
 */
public class WelcomeActivity extends BaseFragmentActivity implements View.OnClickListener, View.OnTouchListener, View.OnFocusChangeListener,
        KvkFragment.OnKvkChangeListener {

    protected static final String TAG = "WelcomeActivity";
    private MemberModel member;
    private TextView surnameText;
    private TextView memberNoText;
    private EditText cityEdit;
    private EditText questionEdit;
    private EditText teamEdit;
    private EditText usernameEdit;
    private EditText answerEdit;
    private Button devamEtButton;
    private List<String> questions;
    private List<League> leagues;
    private List<Item> teamItems;
    private List<City> cities;
    /**
     * Each index holds the selected row in its picker list, with -1 meaning none. It is passed to
     * the list adapter when a dialog opens, and tapping the selected row again resets it to -1.
     */
    private int questionIndex = -1;
    private int cityIndex = -1;
    private int teamIndex = -1;
    /**
     * Both null and "" count as no team; a deselect or a cleared form stores "", as it does for
     * selectedQuestion.
     */
    private String selectedTeamId;
    private String selectedQuestion;
    /**
     * Username taken from the intent member, sent in the update whenever the username field is
     * left empty.
     */
    private String memberUsername;
    private City selectedCity;
    /**
     * Both calls are held so that a new request can cancel the previous one and onPause can cancel
     * whatever is still in flight.
     */
    private Call<BaseModel<FirstUpdateDataModel>> firstUpdateCall;
    private Call<BaseModel> updateCall;
    /**
     * Replaced by the intent extra in onCreate, so it becomes null when that extra is absent;
     * completeLogin stores it as the member's password.
     */
    private String password = "";
    /**
     * Read from preferences in onCreate with false as the default; while false, the KVK popup
     * never opens and buildUpdateRequest always sends the chosen team and city.
     */
    private boolean kvkPopupEnabled;

    /**
     * Called on an auth error: it blanks the stored user name and password and turns the remember
     * flag off, so later starts cannot reuse them.
     */
    private void clearSavedCredentials() {
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("userName", "");
        GarnofenApplication.getInstance().getCryptoUtils().putStoredValue("password", "");
        ShareTool.saveBoolean(preferences, "remember", false);
    }

    private void loadFirstUpdateData() {
        // Cancels a request that is still running, so that only one callback fills the lists.
        if (firstUpdateCall != null) {
            firstUpdateCall.cancel();
        }

        showLoadingDialog();

        // tc stays null when no member was passed in.
        String tc = null;
        if (member != null) {
            tc = member.getTc();
        }
        firstUpdateCall = GarnofenApplication.getInstance().getWebApi().getFirstUpdateData(tc);
        firstUpdateCall.enqueue(new GarnofenCallback<BaseModel<FirstUpdateDataModel>>() {

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(Call<BaseModel<FirstUpdateDataModel>> call, Throwable t) {
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel<FirstUpdateDataModel>> call, Response<BaseModel<FirstUpdateDataModel>> response) {
                // Each list is replaced only when the server sent it, so a missing part keeps its
                // old value. Initially that value is null, and the matching picker field then does
                // nothing on click.
                if (response != null && response.body() != null) {
                    FirstUpdateDataModel data = response.body().getData();
                    if (data != null) {
                        if (data.getQuestions() != null) {
                            questions = data.getQuestions();
                        }
                        if (data.getLeagues() != null) {
                            //Setup team list data
                            teamItems = new ArrayList<>();
                            // Flattens the leagues into one list, with a SectionItem header per
                            // league followed by an EntryItem per team. Example: league A with t1
                            // and t2 and league B with t3 give [A, t1, t2, B, t3], so picking t3
                            // sets teamIndex to 4.
                            leagues = data.getLeagues();
                            for (int i = 0; i < leagues.size(); i++) {
                                League league = leagues.get(i);
                                String leagueName = league.getName();
                                teamItems.add(new SectionItem(leagueName));
                                List<Team> teams = league.getTeams();
                                for (int j = 0; j < teams.size(); j++) {

                                    Team team = teams.get(j);
                                    String teamName = team.getName();
                                    String teamId = team.getName();

                                    teamItems.add(new EntryItem(teamName, teamId));
                                }
                            }
                        }
                        if (data.getCities() != null) {
                            cities = data.getCities();
                        }
                    }
                }
                // onDismissDialog also closes the loading dialog; doing it here as well closes it
                // once the lists are filled.
                dismissLoadingDialog();
            }

            @Override
            public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<FirstUpdateDataModel> model) {
                // Error handling is skipped while the activity is finishing, so no dialog is
                // opened on a closing window.
                if (!isFinishing()) {
                    handleApiErrors(errorList, code, false);
                }
            }
        });
    }

    private void initViews() {
        setTitleText(R.string.vazgec, R.string.hosgeldiniz);
        // The back control is hidden because this screen offers no way back; see onBackPressed.
        findViewById(R.id.back).setVisibility(View.GONE);
        devamEtButton = (Button) findViewById(R.id.devam_et_id);
        devamEtButton.setOnClickListener(this);
        surnameText = (TextView) findViewById(R.id.surname_id);
        memberNoText = (TextView) findViewById(R.id.member_no_id);
        // Html.fromHtml lets the formatted resource strings carry markup around the full name and
        // the member number.
        if (member != null) {

            surnameText.setText(Html.fromHtml(String.format(getString(R.string.sayin_with_value), member.getName() + " " + member.getSurname())));
            memberNoText.setText(Html.fromHtml(String.format(getString(R.string.uye_numaraniz_with_value), member.getMemberNo())));
        }

        cityEdit = (EditText) findViewById(R.id.sehir_id);
        // The three picker fields open dialog lists on click instead of being typed into; the two
        // free-text fields below only get a touch listener, which resets their hint color.
        cityEdit.setOnClickListener(this);
        questionEdit = (EditText) findViewById(R.id.soru_id);
        questionEdit.setOnClickListener(this);
        teamEdit = (EditText) findViewById(R.id.takim_id);
        teamEdit.setOnClickListener(this);

        usernameEdit = (EditText) findViewById(R.id.kullanici_adi_id);
        usernameEdit.setOnTouchListener(this);
        answerEdit = (EditText) findViewById(R.id.cevap_id);
        answerEdit.setOnTouchListener(this);
    }

    /**
     * True when anything would be sent: a typed username or answer, or a chosen team or city in
     * the case where those are really sent (the member is KVK-approved or the popup is off).
     * Example: a non-approved member with the popup on who only picked a city gets false, so a
     * save that bypasses the popup goes straight to completeLogin.
     */
    private boolean hasUnsavedInput() {
        return !EmptyUtils.isEmptyText(usernameEdit.getText()) || !EmptyUtils.isEmptyText(answerEdit.getText())
                || ((member.isKvkApproved() || !kvkPopupEnabled)
                && (!EmptyUtils.isNullOrBlank(selectedTeamId) || selectedCity != null));
    }

    /**
     * Re-enables the button first, because sendUpdateRequest disabled it. The member number is
     * turned into a string for the credentials, and finishing after starting AllTabActivity takes
     * this screen off the back stack.
     */
    private void completeLogin() {
        devamEtButton.setEnabled(true);
        MemberManager.getInstance().setMember(member);
        MemberManager.getInstance().setCredentials(member.getMemberNo() + "", password);

        GarnofenFcmHelper.registerToGarnofenServer(getApplicationContext());

        AllTabActivity.start(this);
        finish();

        dismissLoadingDialog();
    }

    @Override
    public void onClick(View view) {
        // Each picker opens only once its list has loaded and is non-empty; before that, the click
        // does nothing.
        switch (view.getId()) {
            case R.id.devam_et_id:
                validateAndSubmit(false);
                break;
            case R.id.sehir_id:
                if (cities != null && cities.size() != 0) {
                    showListPicker(cities, getString(R.string.yasadiginiz_sehir));
                }
                break;
            case R.id.soru_id:
                if (questions != null && questions.size() != 0) {
                    showListPicker(questions, getString(R.string.sifre_hatirlatici_soru));
                    // Opening the question list resets that field's hint to blue, clearing any red
                    // error mark.
                    setFieldError(questionEdit, "");
                }
                break;
            case R.id.takim_id:
                if (teamItems != null && teamItems.size() != 0) {
                    showTeamPicker(teamItems);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome);
        NewRelic.setInteractionName(TAG);
        // Both values come from the launching intent; without a member, the name lines stay empty
        // and no data is loaded.
        if (getIntent() != null) {
            password = getIntent().getStringExtra("password");
            member = getIntent().getParcelableExtra("member");
        }

        // Must be read before any save, because saveAndContinue, hasUnsavedInput and
        // buildUpdateRequest all branch on it.
        kvkPopupEnabled = preferences.getBoolean(Config.kvkPopupEnabledKey, false);
        if (member != null) {
            memberUsername = member.getUsername();
        }
        //set text view
        initViews();

        // TextUtils.isEmpty also treats a null password as empty, so data is loaded only for a
        // member who arrived with a non-empty password.
        if (member != null && !TextUtils.isEmpty(password)) {
            loadFirstUpdateData();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Only gaining focus resets the matching field's hint to blue; losing focus leaves the
        // colors as they are.
        if (hasFocus) {
            switch (v.getId()) {
                case R.id.cevap_id:
                    setFieldError(answerEdit, "");
                    break;
                case R.id.kullanici_adi_id:
                    setFieldError(usernameEdit, "");
                    break;
                case R.id.sehir_id:
                    setFieldError(cityEdit, "");
                    break;
                case R.id.soru_id:
                    setFieldError(questionEdit, "");
                    break;
                case R.id.takim_id:
                    setFieldError(teamEdit, "");
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Both requests are cancelled when the screen is paused, and onResume does not restart
        // them, so the lists are not reloaded on resume.
        if (updateCall != null) {
            updateCall.cancel();
        }
        if (firstUpdateCall != null) {
            firstUpdateCall.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("Uyelik-Hosgeldiniz");
    }

    /**
     * Resets the touched field's hint to blue and returns false, leaving the touch unconsumed so
     * the field still takes focus and places the cursor.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (view.getId()) {
            case R.id.cevap_id:
                setFieldError(answerEdit, "");
                break;
            case R.id.kullanici_adi_id:
                setFieldError(usernameEdit, "");
                break;
        }
        return false;
    }

    /**
     * Called by KvkFragment after the user acts on the popup. Passing true still runs validation
     * on the current input but makes saveAndContinue skip the popup this time.
     */
    @Override
    public void onKvkChanged() {
        validateAndSubmit(true);
    }

    /**
     * Builds the first-update body from the current selections. With clearFields true, every input
     * and selection is wiped first, so the request carries empty question, answer and team values
     * and the member's own username.
     */
    private FirstUpdateRequestModel buildUpdateRequest(boolean clearFields) {
        if (clearFields) {
            usernameEdit.setText("");
            answerEdit.setText("");
            cityIndex = -1;
            cityEdit.setText("");
            selectedCity = null;
            questionIndex = -1;
            questionEdit.setText("");
            selectedQuestion = "";
            teamIndex = -1;
            teamEdit.setText("");
            selectedTeamId = "";
        }

        FirstUpdateRequestModel requestModel = new FirstUpdateRequestModel();
        // Without KVK approval while the popup is on, city and team are withheld: city id 0 and an
        // empty team are sent, whatever was picked.
        if (!member.isKvkApproved() && kvkPopupEnabled) {
            //KVK istedi ama girmedi
            requestModel.setCityId(0);
            requestModel.setTeam("");
        } else {
            // With no city chosen, setCityId is not called and the model keeps its own default.
            if (selectedCity != null) {
                requestModel.setCityId(selectedCity.getId());
            }

            if (selectedTeamId != null && !selectedTeamId.equals("")) {
                requestModel.setTeam(selectedTeamId);
            } else {
                requestModel.setTeam("");
            }
        }

        // Question and answer are always set, as empty strings when nothing was chosen or typed.
        if (selectedQuestion != null && !selectedQuestion.equals("")) {
            requestModel.setQuestion(selectedQuestion);
        } else {
            requestModel.setQuestion("");
        }

        if (answerEdit.getText() != null && !answerEdit.getText().toString().equals("")) {
            requestModel.setAnswer(answerEdit.getText().toString());
        } else {
            requestModel.setAnswer("");
        }

        // An empty username field falls back to memberUsername, the username the member already
        // has.
        if (usernameEdit.getText() != null && !usernameEdit.getText().toString().equals("")) {
            requestModel.setUsername(usernameEdit.getText().toString());
        } else {
            requestModel.setUsername(memberUsername);
        }
        return requestModel;
    }

    /**
     * Every field is optional, so only filled fields are checked. An answer needs a chosen
     * question and at least 2 characters, question text needs an answer, and a username must have
     * 6 to 20 characters. Example: "ali" has 3 characters, so it adds the invalid-username error
     * and turns the username hint red.
     */
    private void validateAndSubmit(boolean skipKvk) {
        List<String> errorList = new ArrayList<>();

        if (!EmptyUtils.isNullOrBlank(answerEdit.getText().toString())) {
            if (EmptyUtils.isNullOrBlank(selectedQuestion)) {
                errorList.add(getString(R.string.error_empty_question));
                setFieldError(questionEdit, getString(R.string.error_empty_question));
            }

            if (answerEdit.getText().toString().length() < 2) {
                errorList.add(getString(R.string.error_invalid_question));
                setFieldError(answerEdit, getString(R.string.error_invalid_question));
            }
        }

        // Checks the question field's text rather than selectedQuestion, so a question shown with
        // a blank answer is caught.
        if (!EmptyUtils.isNullOrBlank(questionEdit.getText().toString())
                && EmptyUtils.isNullOrBlank(answerEdit.getText().toString())) {
            errorList.add(getString(R.string.error_invalid_question));
            setFieldError(answerEdit, getString(R.string.error_invalid_question));
        }

        String username = usernameEdit.getText().toString();
        if (!EmptyUtils.isNullOrBlank(username)) {
            if (username.length() < 6 || username.length() > 20) {
                errorList.add(getString(R.string.error_invalid_username));
                setFieldError(usernameEdit, getString(R.string.error_invalid_username));
            }
        }

        // Any error opens the error dialog, and no error goes on to saveAndContinue. Messages are
        // joined one per line, each prefixed with "!": two errors a and b give "!a\n!b\n", and
        // blank messages are left out.
        if (errorList.size() != 0) {
            String errorMsg = null;
            for (int i = 0; i < errorList.size(); i++) {
                if (!EmptyUtils.isNullOrBlank(errorList.get(i))) {
                    if (errorMsg == null) {
                        errorMsg = "!" + errorList.get(i) + "\n";
                    } else {
                        errorMsg = errorMsg.concat("!" + errorList.get(i) + "\n");
                    }
                }
            }
            if (!EmptyUtils.isNullOrBlank(errorMsg)) {
                showErrorDialog(errorMsg);
            }
        } else {
            saveAndContinue(false, skipKvk);
        }
    }

    /**
     * Maps a server error code to the field it concerns, turns that hint red and shows the message
     * in the error dialog: 1017 is the username, 1018 the team, 1021 the city, and 1019 and 1020
     * the question. A blank or any other code shows nothing.
     */
    private void showErrorForCode(String code, String message) {

        List<String> errorList = new ArrayList<>();
        if (!EmptyUtils.isNullOrBlank(code)) {
            if ("1017".equalsIgnoreCase(code)) {
                errorList.add(message);
                setFieldError(usernameEdit, message);
            } else if ("1018".equalsIgnoreCase(code)) {
                errorList.add(message);
                setFieldError(teamEdit, message);
            } else if ("1021".equalsIgnoreCase(code)) {
                errorList.add(message);
                setFieldError(cityEdit, message);
            } else if ("1019".equalsIgnoreCase(code)) {
                errorList.add(message);
                setFieldError(questionEdit, message);
            } else if ("1020".equalsIgnoreCase(code)) {
                errorList.add(message);
                setFieldError(questionEdit, message);
            }
        }
        if (errorList.size() != 0) {
            String errorMsg = null;
            for (int i = 0; i < errorList.size(); i++) {
                if (!EmptyUtils.isNullOrBlank(errorList.get(i))) {
                    if (errorMsg == null) {
                        errorMsg = "!" + errorList.get(i) + "\n";
                    } else {
                        errorMsg = errorMsg.concat("!" + errorList.get(i) + "\n");
                    }
                }
            }
            if (!EmptyUtils.isNullOrBlank(errorMsg)) {
                showErrorDialog(errorMsg);
            }
        }
    }

    /**
     * The negative button only closes the dialog so the user can correct fields. The positive one
     * saves anyway through saveAndContinue(true, false), which skips the KVK popup and, if
     * anything was entered, sends a request built with all inputs cleared.
     */
    private void showErrorDialog(String errorMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder
                .setMessage(getString(R.string.error_save_user_information) + "\n" + errorMsg)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.duzelt), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton(getString(R.string.uyeligi_tamamla), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        saveAndContinue(true, false);
                        dialog.cancel();
                    }
                });
        AlertDialog alert = builder.create();

        // The dialog is not shown on a finishing activity, so it never attaches to a closing
        // window.
        if (!isFinishing()) {
            alert.show();
        }
    }

    /**
     * Only recolors the hint: red when a message is given, blue when it is blank.
     */
    private void setFieldError(EditText editText, String errorMsg) {
        if (!EmptyUtils.isNullOrBlank(errorMsg)) {
            GarnofenTool.setErrorHintColor(this, editText);
        } else {
            GarnofenTool.setBlueHintColor(this, editText);
        }
    }

    /**
     * @param fromErrorDialog if saved from error dialog do not show KVK popUp
     */
    private void saveAndContinue(boolean fromErrorDialog, boolean fromKvkInfo) {
        // A new save replaces any update still in flight.
        if (updateCall != null) {
            updateCall.cancel();
        }

        // tc is read from the member held before the refresh below, so the request uses the member
        // this screen was opened with.
        String tc = null;
        if (member != null) {
            tc = member.getTc();
        }

        // update member to get last changes
        member = MemberManager.getInstance().getMember();

        // The KVK popup opens only for a normal save: not from the error dialog or the popup
        // itself, by a non-approved member, with a team or city chosen and kvkPopupEnabled set.
        // Confirming it comes back through onKvkChanged.
        if (!fromErrorDialog && !fromKvkInfo && member != null && !member.isKvkApproved() && (!EmptyUtils.isNullOrBlank(selectedTeamId) || selectedCity != null) && kvkPopupEnabled) {
            KvkFragment fragment = KvkFragment.Companion.newInstance("Ho\u015fgeldiniz", member.isKvkApproved(), member.getKvkStatus());
            fragment.setKvkChangeListener(this);
            fragment.show(getSupportFragmentManager(), "KvkFragment");
        } else if (hasUnsavedInput()) {
            sendUpdateRequest(tc, fromErrorDialog);
        } else {
            completeLogin();
        }
    }

    /**
     * Tapping a section header only closes the dialog; tapping a team selects it, and tapping the
     * team already shown in the field deselects it. Example: with t1 shown, tapping t1 again sets
     * teamIndex to -1 and selectedTeamId to "".
     */
    private void showTeamPicker(List<Item> items) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.popup_welcome_spinner);
        TextView tv = (TextView) dialog.findViewById(R.id.header_txt);
        tv.setText(getString(R.string.tuttugunuz_takim));
        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        TextView butonTextView = (TextView) dialog.findViewById(R.id.close_btn);
        butonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        // The adapter is given teamIndex so the current team can be marked in the list.
        listView.setAdapter(new EntryAdapter(this, items, teamIndex));
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (items != null && items.size() != 0) {
                    if (!items.get(position).isSection()) {
                        // teamIndex is set before the title comparison and reset to -1 if the tap
                        // turns out to be a deselect.
                        teamIndex = position;
                        EntryItem entryItem = (EntryItem) items.get(position);
                        if (entryItem.title.equals(teamEdit.getText().toString())) {
                            teamIndex = -1;
                            teamEdit.setText("");
                            selectedTeamId = "";
                        } else {
                            teamEdit.setText(entryItem.title);
                            selectedTeamId = entryItem.id;
                        }
                    }
                }
                dialog.cancel();
            }
        });
    }

    /**
     * @param fromErrorDialog true  : from the error dialog, all optional inputs are cleared before the request
     *                        false : from the main form
     */
    private void sendUpdateRequest(String tc, final boolean fromErrorDialog) {
        // The button stays disabled while the request runs; onFail and the error callback
        // re-enable it, and completeLogin re-enables it on success.
        showLoadingDialog();
        devamEtButton.setEnabled(false);

        // fromErrorDialog is passed as clearFields, so a save from the error dialog sends cleared
        // inputs.
        updateCall = GarnofenApplication.getInstance().getWebApi().firstUpdate(tc, buildUpdateRequest(fromErrorDialog));
        updateCall.enqueue(new GarnofenCallback<BaseModel>() {

            // On an auth error, the member is logged out, the stored credentials are wiped, and
            // the screen leaves for the tab screen instead of staying on the form.
            @Override
            public void onAuthError(int errorCode, GarnofenApiError error) {
                MemberManager.getInstance().logout();
                clearSavedCredentials();
                IntentHelper.startAllTabs(WelcomeActivity.this);
                finish();
            }

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onFail(Call<BaseModel> call, Throwable t) {
                devamEtButton.setEnabled(true);
                showMessageDialog(-1, -1, getString(R.string.islem_basarisiz));
            }

            @Override
            public void onSuccess(Call<BaseModel> call, Response<BaseModel> response) {
                completeLogin();
            }

            @Override
            public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> errors, BaseModel model) {
                devamEtButton.setEnabled(true);
                // With no error list, the failure is shown as a general or a no-internet message
                // depending on the code. A single error goes to showApiError; several are reduced
                // to the first one, which is mapped to its field by code.
                if (errors == null) {
                    if (errorCode != GarnofenCallback.NO_INTERNET_CODE) {
                        showMessage(-1, "", getString(R.string.islem_basarisiz));
                    } else {
                        showMessageRes(-1, "", R.string.internet_yok);
                    }
                } else {
                    if (errors.size() == 1) {
                        showApiError(errors.get(0), errorCode);
                    } else {
                        showFirstApiError(errors);
                    }
                }
            }
        });
    }

    /**
     * Only the first error is used, and one without a message is ignored.
     */
    private void showFirstApiError(List<GarnofenApiError> errors) {
        if (errors != null) {
            GarnofenApiError garnofenError = errors.get(0);
            if (garnofenError.getMessage() != null) {
                showErrorForCode(garnofenError.getCode(), garnofenError.getMessage());
            }
        }
    }

    // picker dialog for the security questions and the cities
    private void showListPicker(List<?> list, String title) {
        // Shared by the question and city lists. The type of the tapped element decides which
        // selection changes: a String is a question and a City is a city. As with teams, tapping
        // the entry already shown in the field deselects it.
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.popup_welcome_spinner);
        TextView tv = (TextView) dialog.findViewById(R.id.header_txt);
        tv.setText(title);
        TextView butonTextView = (TextView) dialog.findViewById(R.id.close_btn);
        butonTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
            }
        });
        final ListView listView = (ListView) dialog.findViewById(R.id.listView);
        // Both the question and the city index are handed to the adapter, whichever list is shown.
        BaseAdapter adapter = new SpinnerAdapter(this, list, questionIndex, cityIndex);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (list != null && list.size() != 0) {
                    // if question clicked
                    if (list.get(position) instanceof String) {
                        // A question is stored by its text, which is what the request sends; a
                        // city keeps the whole City object so its id can be sent.
                        questionIndex = position;
                        selectedQuestion = list.get(position).toString();
                        if (selectedQuestion.equals(questionEdit.getText().toString())) {
                            questionIndex = -1;
                            questionEdit.setText("");
                            selectedQuestion = "";
                        } else {
                            questionEdit.setText(selectedQuestion);
                        }

                        // if city clicked
                    } else if (list.get(position) instanceof City) {
                        cityIndex = position;
                        selectedCity = (City) list.get(position);
                        if (selectedCity.getName().equals(cityEdit.getText().toString())) {
                            cityIndex = -1;
                            cityEdit.setText("");
                            selectedCity = null;
                        } else {
                            cityEdit.setText(selectedCity.getName());
                        }
                    }
                }
                dialog.cancel();
            }
        });
    }

    /**
     * Not calling super keeps back presses from closing the screen; in this class only
     * completeLogin and the auth-error path finish it.
     */
    @Override
    public void onBackPressed() {
        // You are not allowed to leave from that page
    }
}
