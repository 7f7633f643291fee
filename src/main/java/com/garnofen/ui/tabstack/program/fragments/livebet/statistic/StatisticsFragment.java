/*
 * Shows statistics for one betting event across tab positions 0 to 4: a league table, team form,
 * recent matches, squads, and injured or suspended players. The event is looked up from the
 * "eventId" argument when the view is built, and the league table is fetched straight away. A
 * single match-statistics request fills the shared statistics, homeTeam and awayTeam fields, which
 * the other four tabs read. Fetched data is cached in fields, and a tab only sends a request while
 * its field is still null. Every tab switch hides the shared list, header and error views first,
 * and the chosen tab's show method makes its own views visible again.
 */
package com.garnofen.ui.tabstack.program.fragments.livebet.statistic;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.garnofen.di.Injectable;
import com.garnofen.di.services.BultenService;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.Utility;
import com.garnofen.ui.tabstack.base.BaseTabFragment;
import com.garnofen.ui.tabstack.program.adapters.statistics.FormDurumuAdapter;
import com.garnofen.ui.tabstack.program.adapters.statistics.KadrolarAdapterV2;
import com.garnofen.ui.tabstack.program.adapters.statistics.PuanAdapter;
import com.garnofen.ui.tabstack.program.adapters.statistics.RecentMatchesAdapter;
import com.garnofen.ui.tabstack.program.adapters.statistics.SakatCezaliAdapterV2;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.utils.IntentHelper;
import com.garnofen.webapi.GarnofenWebApi;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.iddaa.model.bulten.EventType;
import com.garnofen.webapi.iddaa.model.bulten.ProgramEventV2;
import com.garnofen.webapi.statistics.model.ArrayOfLTeamV2;
import com.garnofen.webapi.statistics.model.LeagueTableResponse;
import com.garnofen.webapi.statistics.model.MatchV2;
import com.garnofen.webapi.statistics.model.Statistics;
import com.garnofen.webapi.statistics.model.TableV2;
import com.garnofen.webapi.statistics.model.Team;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import de.evvarex.toolbox.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Listens to both the squad radio group and the tab layout. The standings radio group gets its own
 * lambda in bindViews, so its changes never reach onCheckedChanged.
 */
public class StatisticsFragment extends BaseTabFragment implements RadioGroup.OnCheckedChangeListener, TabLayout.BaseOnTabSelectedListener, Injectable {

    /**
     * Read from the arguments in onCreateView. If it is missing or empty, bindViews calls
     * handleMissingEvent and stops before binding the other views.
     */
    private String eventId;
    private View footerView;
    private RadioGroup squadLayout;
    private RadioGroup leafLayout;
    private ListView listView;
    private TabLayout tabLayout;
    private TextView errorView;
    private View puanHeader;
    /**
     * Pixel size of R.dimen.margin_8. It is used only as the top padding of the recent-matches
     * list; every other show method resets the padding to zero so this margin does not carry over.
     */
    private int margin;
    private RadioButton genelButton;
    /**
     * Set once from the event type in bindViews. It hides a header column and, through
     * setHideExtraColumn, the matching adapter column, so the header and the rows stay aligned.
     */
    private boolean isBasketball;
    private PuanAdapter puanAdapter;
    private GarnofenWebApi webApi;
    @Inject
    BultenService bultenService;
    /**
     * Null until loadMatch gets a response with data. Tabs 1 to 4 request again while it is null,
     * so a response without data leads to a new request on each switch to those tabs.
     */
    protected Statistics statistics;
    protected Team homeTeam;
    protected Team awayTeam;
    /**
     * Null until loadLeagueTable succeeds; showStandings fetches it on demand while it is null.
     */
    protected TableV2 table;
    private ProgramEventV2 event;
    /**
     * Turned on in bindViews for the listed league codes and never turned off; showTable passes it
     * to the adapter as compact mode.
     */
    private boolean showPercent = false;
    /**
     * Chooses which analytics event onResume sends. Any nonzero value is reset to 0 on the first
     * resume, so later resumes send the tab-level event.
     */
    private int analyticsFrom = 0;

    RadioButton homeTeamButton;
    RadioButton awayTeamButton;

    @Override
    public void clear() {

    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    /**
     * With no network, shows the no-connection error and sends no request. Otherwise it shows
     * progress, requests the table for the event code converted to an int, and lets the callback's
     * onDismissDialog hide the progress again. On success the result is cached in table, and
     * showStandings renders it without fetching again.
     */
    private void loadLeagueTable() {
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "", R.string.internet_yok);
        } else {
            showProgress();
            webApi.getLeagueTable(StringUtils.b(event.getCode()).intValue())
                    .enqueue(new GarnofenCallback<BaseModel<LeagueTableResponse>>() {

                        @Override
                        public void onDismissDialog() {
                            hideProgress();
                        }

                        @Override
                        public void onSuccess(Call<BaseModel<LeagueTableResponse>> call, Response<BaseModel<LeagueTableResponse>> response) {
                            if (response.isSuccessful()) {
                                LeagueTableResponse leagueTableResponse = response.body().getData();
                                // The response data may be null, so this guard yields a null table
                                // instead of throwing; the null table then shows the general-table
                                // error text.
                                table = leagueTableResponse == null ? null : leagueTableResponse.getTable();
                                if (table == null) {
                                    errorView.setVisibility(View.VISIBLE);
                                    errorView.setText(R.string.bu_musabaka_icin_su_anda_genel_puan_durum_bilgisi_bulunmamaktadir);
                                } else {
                                    showStandings();
                                }
                            } else {
                                // Any HTTP status that is not successful falls back to the generic
                                // error rather than an API message.
                                showError(-1, "", R.string.bir_hata_olustu);
                            }
                        }

                        @Override
                        public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> errors, BaseModel<LeagueTableResponse> data) {
                            // Only the first API error is shown as a dialog; a null or empty list
                            // shows nothing.
                            if (errors != null && errors.size() > 0) {
                                GarnofenApiError error = errors.get(0);
                                showErrorDialog(-1, String.valueOf(errorCode), error.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * One request serves tabs 1 to 4, filling statistics, homeTeam and awayTeam together. Its
     * network check and progress handling match loadLeagueTable.
     */
    private void loadMatch() {
        if (!Utility.isNetworkAvailable(getContext())) {
            showError(-1, "", R.string.internet_yok);
        } else {
            showProgress();
            webApi.getMatchStatistics(StringUtils.b(event.getCode()).intValue())
                    .enqueue(new GarnofenCallback<BaseModel<MatchV2>>() {

                        @Override
                        public void onDismissDialog() {
                            hideProgress();
                        }

                        @Override
                        public void onSuccess(Call<BaseModel<MatchV2>> call, Response<BaseModel<MatchV2>> response) {
                            if (response.isSuccessful()) {
                                MatchV2 matchWrapper = response.body().getData();
                                // When the response has no data, all three fields are cleared
                                // together, so the show methods and the tab handler see a
                                // consistent "not loaded" state.
                                if (matchWrapper == null) {
                                    statistics = null;
                                    homeTeam = null;
                                    awayTeam = null;
                                } else {
                                    statistics = matchWrapper.getStatistics();
                                    homeTeam = matchWrapper.getHomeTeam();
                                    awayTeam = matchWrapper.getAwayTeam();
                                }
                                // Uses the tab that is selected when the response arrives, not
                                // when the request was sent, so switching tabs during loading
                                // renders the current tab. On tab 0 this data renders nothing.
                                switch (tabLayout.getSelectedTabPosition()) {
                                    case 1:
                                        if (statistics == null) {
                                            errorView.setVisibility(View.VISIBLE);
                                            errorView.setText(R.string.bu_musabaka_icin_su_anda_form_durum_bilgisi_bulunmamaktadir);
                                        } else {
                                            showForm();
                                        }
                                        break;
                                    case 2:
                                        if (statistics == null) {
                                            errorView.setVisibility(View.VISIBLE);
                                            errorView.setText(R.string.bu_musabaka_icin_su_anda_aralarindaki_son_maclar_bilgisi_bulunmamaktadir);
                                        } else {
                                            showRecentMatches();
                                        }
                                        break;
                                    case 3:
                                        // No statistics check here, because showSquads checks both
                                        // teams and their squads itself.
                                        showSquads();
                                        break;
                                    case 4:
                                        if (statistics == null) {
                                            errorView.setVisibility(View.VISIBLE);
                                            errorView.setText(R.string.bu_musabaka_icin_su_anda_sakat_cezali_oyuncularin_bilgisi_bulunmamaktadir);
                                        } else {
                                            showInjuries();
                                        }
                                        break;
                                }
                            } else {
                                showError(-1, "", R.string.bir_hata_olustu);
                            }
                        }

                        @Override
                        public void onGarnofenErrorListWithData(int errorCode, List<GarnofenApiError> errors, BaseModel<MatchV2> data) {
                            if (errors != null && errors.size() > 0) {
                                GarnofenApiError error = errors.get(0);
                                showErrorDialog(-1, String.valueOf(errorCode), error.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Leaves leafLayout untouched; each tab case in onTabSelected sets its visibility separately.
     */
    private void hideAllViews() {
        squadLayout.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        puanHeader.setVisibility(View.GONE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.kadrolar_home_team:
                listView.setAdapter(new KadrolarAdapterV2(getContext(), homeTeam));
                break;
            case R.id.kadrolar_away_team:
                listView.setAdapter(new KadrolarAdapterV2(getContext(), awayTeam));
                break;
        }
    }

    @Override
    public void onDetach() {
        // Hides the progress indicator before detaching, because a pending request's
        // onDismissDialog may not have run yet.
        hideProgress();
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A zero value sends the tab-level event. A nonzero value from the arguments sends the
        // other event once, then resets to zero for later resumes.
        if(analyticsFrom==0){
            AnalyticsUtil.trackEvent("Iddaa-Tab-Istatistik", null);
        }else {
            analyticsFrom = 0;
            AnalyticsUtil.trackEvent("Iddaa-Istatistik", null);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        NewRelic.setInteractionName("IstatistikActivityRef");
        webApi = new GarnofenWebApi(getContext(), "1.3.0");
        trackTab(0);
    }

    /**
     * Resolves the event before touching any other view. If the id or the event is missing, it
     * returns right after binding genelButton, so no listeners are attached and no request is
     * made.
     */
    private void bindViews(View view) {
        genelButton = (RadioButton) view.findViewById(R.id.genel);

        if (!TextUtils.isEmpty(eventId)) {
            this.event = bultenService.getEventModel().event(eventId);
        } else {
            IntentHelper.handleMissingEvent(getContext());
            return;
        }

        if (event == null) {
            IntentHelper.handleMissingEvent(getContext());
            return;
        }

        listView = (ListView) view.findViewById(R.id.listview);
        // The footer is added before the first setAdapter call, because older ListView versions
        // only accept footers added before an adapter is set.
        listView.addFooterView(footerView);
        errorView = (TextView) view.findViewById(R.id.error);
        puanHeader = view.findViewById(R.id.puan_header);
        tabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        leafLayout = (RadioGroup) view.findViewById(R.id.leafLayout);
        squadLayout = (RadioGroup) view.findViewById(R.id.leafLayout_kadrolar);
        // Starts empty and is reused by every standings render; the other tabs replace the list
        // adapter with their own.
        puanAdapter = new PuanAdapter(getContext(), new ArrayList<>());
        listView.setAdapter(puanAdapter);
        homeTeamButton = (RadioButton) view.findViewById(R.id.kadrolar_home_team);
        awayTeamButton = (RadioButton) view.findViewById(R.id.kadrolar_away_team);

        tabLayout.addOnTabSelectedListener(this);
        squadLayout.setOnCheckedChangeListener(this);

        // Any check change in the standings group renders standings again for the new selection;
        // onTabSelected relies on this.
        leafLayout.setOnCheckedChangeListener((radioGroup, checkedId) -> {
            showStandings();
        });
        isBasketball = event.getType() == EventType.BASKETBALL;
        // Hides the header column for basketball, matching setHideExtraColumn(isBasketball) in
        // showTable.
        puanHeader.findViewById(R.id.header_b).setVisibility(isBasketball ? View.GONE : View.VISIBLE);
        // These leagues show a percentage column in place of points
        if ("138".equals(event.getLeagueCode()) || "63".equals(event.getLeagueCode())) {
            showPercent = true;
            ((TextView) puanHeader.findViewById(R.id.puan_header_points)).setText("   G%   ");
        }

        // Content stays hidden until the league table response decides what to show.
        hideAllViews();

        // Only tab 0's data is fetched up front; match statistics wait until one of the other tabs
        // is selected.
        loadLeagueTable();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_bet_statistic, container, false);
        margin = getResources().getDimensionPixelSize(R.dimen.margin_8);

        // The fragment must be created with an arguments bundle; only the "eventId" value may be
        // missing, and bindViews handles that case.
        eventId = getArguments().getString("eventId");
        // Defaults to 0, which selects the tab-level analytics event in onResume().
        analyticsFrom = getArguments().getInt("analytics_from", 0);


        // Inflated with no parent, because the ListView takes it over once addFooterView runs in
        // bindViews.
        footerView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.footer_statics, null, false);
        // bindViews adds footerView to the list, so it must be inflated before this call.
        bindViews(view);

        return view;
    }

    /**
     * Sets puanAdapter back on the list each time, because the other tabs replace the adapter. It
     * also hides the error view so that an earlier message does not stay over the table.
     */
    private void showTable(List<ArrayOfLTeamV2> table) {
        puanAdapter.setStandings(table);
        puanAdapter.setHideExtraColumn(isBasketball);
        puanAdapter.setCompactMode(showPercent);
        listView.setAdapter(puanAdapter);
        listView.setVisibility(View.VISIBLE);
        puanHeader.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Callers make sure statistics is non-null. A null or empty recent-matches list shows the
     * error text instead of the list.
     */
    protected void showRecentMatches() {
        if (statistics.getRecentMatches() == null || EmptyUtils.isEmpty(statistics.getRecentMatches())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.bu_musabaka_icin_su_anda_aralarindaki_son_maclar_bilgisi_bulunmamaktadir);
        } else {
            puanHeader.setVisibility(View.GONE);
            listView.setPadding(0, margin, 0, 0);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new RecentMatchesAdapter(getContext(), statistics.getRecentMatches()));
        }
    }

    protected void showForm() {
        // Shows the error when the form is missing or hasData() is false. The adapter reads both
        // team names, so homeTeam and awayTeam must be non-null when the form has data.
        if (statistics.getForm() == null || (statistics.getForm() != null && !statistics.getForm().hasData())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.bu_musabaka_icin_su_anda_form_durum_bilgisi_bulunmamaktadir);
        } else {
            puanHeader.setVisibility(View.GONE);
            listView.setPadding(0, 0, 0, 0);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new FormDurumuAdapter(getContext(), homeTeam.getName(), awayTeam.getName(), statistics.getForm()));
        }
    }

    protected void showSquads() {
        // If either team or either squad is missing, the error is shown and the home/away picker
        // is hidden.
        if (awayTeam == null || homeTeam == null || awayTeam.getSquad() == null || homeTeam.getSquad() == null) {
            squadLayout.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.bu_musabaka_icin_su_anda_takim_kadrolari_bilgisi_bulunmamaktadir);
        } else {
            puanHeader.setVisibility(View.GONE);
            awayTeamButton.setText(awayTeam.getName());
            homeTeamButton.setText(homeTeam.getName());
            squadLayout.setVisibility(View.VISIBLE);
            listView.setPadding(0, 0, 0, 0);
            listView.setVisibility(View.VISIBLE);

            // Renders the squad of whichever team button is checked; if neither is checked, the
            // list adapter is not replaced.
            switch (squadLayout.getCheckedRadioButtonId()) {
                case R.id.kadrolar_home_team:
                    listView.setAdapter(new KadrolarAdapterV2(getContext(), homeTeam));
                    break;
                case R.id.kadrolar_away_team:
                    listView.setAdapter(new KadrolarAdapterV2(getContext(), awayTeam));
                    break;
            }
        }
    }

    /**
     * When table is null, it fetches the table, and the callback calls this method again. Trace:
     * table null → loadLeagueTable → response with a table → showStandings renders it; a response
     * without a table shows the error and makes no further call, so there is no loop.
     * R.id.dis_saha picks the away table, R.id.genel the overall table and R.id.ic_saha the home
     * table; any other checked id renders nothing.
     */
    protected void showStandings() {
        if (table == null) {
            loadLeagueTable();
        } else {
            listView.setPadding(0, 0, 0, 0);
            switch (leafLayout.getCheckedRadioButtonId()) {
                case R.id.dis_saha:
                    if (table.getAwayTable() == null || EmptyUtils.isEmpty(table.getAwayTable())) {
                        // Hides the list and header before showing the message, so an earlier
                        // table does not stay visible under it.
                        hideAllViews();
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(R.string.bu_musabaka_icin_su_anda_dis_saha_puan_durum_bilgisi_bulunmamaktadir);
                    } else {
                        showTable(table.getAwayTable());
                    }
                    break;
                case R.id.genel:
                    if (table.getOverallTable() == null || EmptyUtils.isEmpty(table.getOverallTable())) {
                        hideAllViews();
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(R.string.bu_musabaka_icin_su_anda_genel_puan_durum_bilgisi_bulunmamaktadir);
                    } else {
                        showTable(table.getOverallTable());
                    }
                    break;
                case R.id.ic_saha:
                    if (table.getHomeTable() == null || EmptyUtils.isEmpty(table.getHomeTable())) {
                        hideAllViews();
                        errorView.setVisibility(View.VISIBLE);
                        errorView.setText(R.string.bu_musabaka_icin_su_anda_ic_saha_puan_durum_bilgisi_bulunmamaktadir);
                    } else {
                        showTable(table.getHomeTable());
                    }
                    break;
            }
        }
    }

    /**
     * Shows the error when injuries are missing or have no players. The adapter also receives both
     * team objects.
     */
    protected void showInjuries() {
        if (statistics.getInjuries() == null || EmptyUtils.isEmpty(statistics.getInjuries().getPlayers())) {
            errorView.setVisibility(View.VISIBLE);
            errorView.setText(R.string.bu_musabaka_icin_su_anda_sakat_cezali_oyuncularin_bilgisi_bulunmamaktadir);
        } else {
            puanHeader.setVisibility(View.GONE);
            listView.setPadding(0, 0, 0, 0);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new SakatCezaliAdapterV2(getContext(), statistics.getInjuries().getPlayers(), homeTeam, awayTeam));
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                leafLayout.setVisibility(View.VISIBLE);
                squadLayout.setVisibility(View.GONE);
                hideAllViews();
                // setChecked only fires the group's listener when the checked state changes, so
                // showStandings is called here only when R.id.genel is already checked. Example:
                // with R.id.dis_saha checked, returning to tab 0 skips this call, and
                // setChecked(true) below renders the overall table through the lambda.
                if (leafLayout.getCheckedRadioButtonId() == R.id.genel) {
                    showStandings();
                }
                genelButton.setChecked(true);
                break;
            case 1:
                leafLayout.setVisibility(View.GONE);
                squadLayout.setVisibility(View.GONE);
                hideAllViews();
                if (statistics == null) {
                    loadMatch();
                } else {
                    showForm();
                }
                break;
            case 2:
                leafLayout.setVisibility(View.GONE);
                squadLayout.setVisibility(View.GONE);
                hideAllViews();
                if (statistics == null) {
                    loadMatch();
                } else {
                    showRecentMatches();
                }
                break;
            case 3:
                leafLayout.setVisibility(View.GONE);
                hideAllViews();
                if (statistics == null) {
                    loadMatch();
                } else {
                    showSquads();
                }
                break;
            case 4:
                leafLayout.setVisibility(View.GONE);
                squadLayout.setVisibility(View.GONE);
                hideAllViews();
                if (statistics == null) {
                    loadMatch();
                } else {
                    showInjuries();
                }
                break;
        }
        // Runs after rendering for every position, including ones that match no case.
        trackTab(tab.getPosition());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * Sends one analytics event named by the sport and tab position. It does nothing while event
     * is null, for sport types other than the four listed, or for positions outside 0 to 4.
     */
    private void trackTab(int pos) {
        if (event == null) {
            return;
        }

        EventType sportEnum = event.getType();
        if (sportEnum == EventType.FOOTBALL) {
            switch (pos) {
                case 0:
                    AnalyticsUtil.trackEvent("FutbolMacDetay\u0130statistikPuanDurumu", null);
                    break;
                case 1:
                    AnalyticsUtil.trackEvent("FutbolMacDetay\u0130statistikFormDurumu", null);
                    break;
                case 2:
                    AnalyticsUtil.trackEvent("FutbolMacDetay\u0130statistikAralar\u0131ndakiMaclar", null);
                    break;
                case 3:
                    AnalyticsUtil.trackEvent("FutbolMacDetay\u0130statistikKadrolar", null);
                    break;
                case 4:
                    AnalyticsUtil.trackEvent("FutbolMacDetay\u0130statistikSakatCezali", null);
                    break;
            }
        } else if (sportEnum == EventType.BASKETBALL) {
            switch (pos) {
                case 0:
                    AnalyticsUtil.trackEvent("BasketbolMacDetay\u0130statistikPuanDurumu", null);
                    break;
                case 1:
                    AnalyticsUtil.trackEvent("BasketbolMacDetay\u0130statistikFormDurumu", null);
                    break;
                case 2:
                    AnalyticsUtil.trackEvent("BasketbolMacDetay\u0130statistikAralar\u0131ndakiMaclar", null);
                    break;
                case 3:
                    AnalyticsUtil.trackEvent("BasketbolMacDetay\u0130statistikKadrolar", null);
                    break;
                case 4:
                    AnalyticsUtil.trackEvent("BasketbolMacDetay\u0130statistikSakatCezali", null);
                    break;
            }
        } else if (sportEnum == EventType.TENNIS) {
            switch (pos) {
                case 0:
                    AnalyticsUtil.trackEvent("TenisMacDetay\u0130statistikPuanDurumu", null);
                    break;
                case 1:
                    AnalyticsUtil.trackEvent("TenisMacDetay\u0130statistikFormDurumu", null);
                    break;
                case 2:
                    AnalyticsUtil.trackEvent("TenisMacDetay\u0130statistikAralar\u0131ndakiMaclar", null);
                    break;
                case 3:
                    AnalyticsUtil.trackEvent("TenisMacDetay\u0130statistikKadrolar", null);
                    break;
                case 4:
                    AnalyticsUtil.trackEvent("TenisMacDetay\u0130statistikSakatCezali", null);
                    break;
            }
        } else if (sportEnum == EventType.HANDBALL) {
            switch (pos) {
                case 0:
                    AnalyticsUtil.trackEvent("HentbolMacDetay\u0130statistikPuanDurumu", null);
                    break;
                case 1:
                    AnalyticsUtil.trackEvent("HentbolMacDetay\u0130statistikFormDurumu", null);
                    break;
                case 2:
                    AnalyticsUtil.trackEvent("HentbolMacDetay\u0130statistikAralar\u0131ndakiMaclar", null);
                    break;
                case 3:
                    AnalyticsUtil.trackEvent("HentbolMacDetay\u0130statistikKadrolar", null);
                    break;
                case 4:
                    AnalyticsUtil.trackEvent("HentbolMacDetay\u0130statistikSakatCezali", null);
                    break;
            }
        }
    }
}
