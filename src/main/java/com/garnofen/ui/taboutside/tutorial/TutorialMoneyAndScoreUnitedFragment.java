/*
 * Shows a tutorial page about money and score. When its view is set up, it reports to the web API
 * that the member has seen the page. The close button and the detail link forward to the host
 * callback's close and showHelp. The request's loading, failure and error feedback appears only
 * when GarnofenTool.isSupported() returns false. A success does nothing.
 */
package com.garnofen.ui.taboutside.tutorial;

import android.view.View;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.managers.MemberManager;
import com.garnofen.utils.GarnofenTool;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.ixdevel.garnofen.android.store.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TutorialMoneyAndScoreUnitedFragment extends BaseTutorialFragment {

    /**
     * Value sent with the seen report. It is fixed once, at class load, from
     * GarnofenTool.isSupported().
     */
    public static int tutorialAmount = (GarnofenTool.isSupported()) ? 752 : 533;

    /**
     * The report uses the member's token and id from MemberManager and sends the fixed
     * tutorialAmount. It starts from setupViews, so it is sent again each time the view is
     * created.
     */
    private void requestData() {
        MemberManager manager = MemberManager.getInstance();
        GarnofenApplication
                .getInstance()
                .getWebApi()
                .sendTutorialSeen(manager.getToken(), manager.getMember().getId(), tutorialAmount)
                .enqueue(new GarnofenCallback<BaseModel<Object>>() {
                    @Override
                    public void onDismissDialog() {
                        // Each feedback callback checks isSupported() again, so when it is true
                        // the report runs silently with no loading dismissal and no alerts.
                        if (!GarnofenTool.isSupported()) {
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFail(Call<BaseModel<Object>> call, Throwable t) {
                        if (!GarnofenTool.isSupported() && isAdded()) {
                            showErrorAlert(-1, -1, getString(R.string.islem_basarisiz));
                        }
                    }


                    @Override
                    public void onGarnofenErrorListWithData(int code, List<GarnofenApiError> errorList, BaseModel<Object> object) {
                        // API errors are shown only while the fragment is added and its activity
                        // is not finishing, so no dialog is opened on a closing screen.
                        if (!GarnofenTool.isSupported() && isAdded() && !getActivity().isFinishing()) {
                            handleApiErrors(errorList, code, false);
                        }
                    }

                    @Override
                    public void onSuccess(Call<BaseModel<Object>> call, Response<BaseModel<Object>> response) { }
                });
    }

    @Override
    protected void setupViews(View view) {
        View closeBtn = view.findViewById(R.id.close_btn);
        View detailedInfo = view.findViewById(R.id.tv_tutorial_money_and_score_united_detailed_info);

        closeBtn.setOnClickListener(clickedView -> {
            // Unlike the other pages, these two clicks call the callback without a null check.
            callback.close();
        });

        detailedInfo.setOnClickListener(clickedView -> {
            // In TutorialActivity this opens the help dialog, and because this page is type 8,
            // dismissing the dialog closes the activity.
            callback.showHelp();
        });

        requestData();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tutorial_money_and_score_united;
    }
}
