/*
 * Shows horse race results, narrowed down in three steps. The user picks one of three dates (today
 * and the two days before), then a course from those the server lists for that date, then a race
 * number. Each choice triggers the next fetch. Dates and courses are picked from context menus on
 * two buttons, and the selectingDate and selectingCourse flags record which menu was built last,
 * so onContextItemSelected knows what an item id means. loadCourses fetches the courses for a
 * date, and loadRaceResults fetches one race, rebuilds the race number buttons and fills the info
 * lines and runner list. CustomRaceButton calls back into onRaceSelected when a number is tapped,
 * and the loaded race is shared with the list adapter and with the detail screen.
 */
package com.garnofen.ui.taboutside.atyarisi;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garnofen.base.GarnofenApplication;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.helper.UtilTime;
import com.garnofen.helper.Utility;
import com.garnofen.managers.HorseManager;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.view.CustomRaceButton;
import com.garnofen.webapi.basemodel.BaseModel;
import com.garnofen.webapi.basemodel.GarnofenApiError;
import com.garnofen.webapi.tjk.model.TjkCourseItem;
import com.garnofen.webapi.tjk.model.TjkCourses;
import com.garnofen.webapi.tjk.model.TjkRace;
import com.garnofen.webapi.tjk.model.TjkRunner;
import com.garnofen.webapi.utils.GarnofenCallback;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Response;

public class AtYarisiActivity extends BaseFragmentActivity implements View.OnClickListener, OnGetRaceListener {

    protected static final String TAG = AtYarisiActivity.class.getSimpleName();

    /**
     * Three dd.MM.yyyy strings: index 0 is today, 1 is yesterday and 2 is two days ago. They are
     * computed once in onCreate.
     */
    private String[] dates;
    private TjkCourses courses;
    private ArrayList<TjkCourseItem> courseItems;
    /**
     * Context menu item ids are used directly as these indices into dates and courseItems.
     */
    private int selectedDateIndex;
    private int selectedCourseIndex;
    /**
     * Set whenever a menu is built, telling onContextItemSelected which picker an item came from.
     */
    private boolean selectingDate = false;
    private boolean selectingCourse = false;
    private Button dateButton;
    private Button raceButton;
    private LinearLayout raceNumberContainer;
    /**
     * 1-based race number sent to the server; reset to 1 by loadCourses and by selectCourse when
     * the course changes.
     */
    protected Integer raceNumber = 1;
    private ListView listView;
    private Vector<CustomRaceButton> raceButtons;
    private TextView raceInfo1View;
    private TextView raceInfo2View;
    private TextView exceptionView;
    private ImageButton raceInfoButton;
    private CustomRaceButton selectedRaceButton;
    private HorizontalScrollView raceNumberScroll;
    private RelativeLayout resultLayout;
    private TextView alertView;
    protected Integer raceCount;
    private TjkCourseItem selectedCourse;
    private int selectedRaceIndex;
    /**
     * The last race loaded; read by showRaceInfo, by the adapter's getView and by the detail
     * screen through HorseManager.
     */
    protected TjkRace race;


    /**
     * Steps one Calendar back a day at a time, so month and year boundaries roll over correctly;
     * on the first of a month, the second entry is the last day of the previous month.
     */
    private String[] getDates() {

        String[] result = new String[3];
        Calendar calendar = Calendar.getInstance();
        int day = calendar.get(Calendar.DAY_OF_MONTH); // Day of month
        int month = calendar.get(Calendar.MONTH) + 1; // January is zero-based
        int year = calendar.get(Calendar.YEAR);

        result[0] = padDay("" + day) + "." + padDay("" + month) + "." + year;

        calendar.add(Calendar.DATE, -1);
        day = calendar.get(Calendar.DAY_OF_MONTH); // Day of month
        month = calendar.get(Calendar.MONTH) + 1; // January is zero-based
        year = calendar.get(Calendar.YEAR);

        result[1] = padDay("" + day) + "." + padDay("" + month) + "." + year;

        calendar.add(Calendar.DATE, -1);
        day = calendar.get(Calendar.DAY_OF_MONTH); // Day of month
        month = calendar.get(Calendar.MONTH) + 1; // January is zero-based
        year = calendar.get(Calendar.YEAR);

        result[2] = padDay("" + day) + "." + padDay("" + month) + "." + year;

        return result;
    }


    private void initViews() {
        dateButton = findViewById(R.id.btnDateSel);
        raceButton = findViewById(R.id.btnRaceSel);
        raceNumberScroll = findViewById(R.id.raceNumberLayout);
        raceNumberContainer = findViewById(R.id.raceNumberLinearLayout);
        listView = findViewById(R.id.listView);
        raceInfo1View = findViewById(R.id.raceInfo1);
        raceInfo2View = findViewById(R.id.raceInfo2);
        exceptionView = (TextView) findViewById(R.id.raceExceptionInfo);
        raceInfoButton = findViewById(R.id.btnRaceInfo);
        // The result sections stay hidden until a race has loaded.
        findViewById(R.id.runLayout).setVisibility(View.GONE);
        findViewById(R.id.relativeLayout9).setVisibility(View.GONE);
        resultLayout = findViewById(R.id.result_layout);
        alertView = findViewById(R.id.alert_txt);

        setupRaceInfoClick();

        dateButton.setOnClickListener(this);
        raceButton.setOnClickListener(this);

        // Registration is what lets openContextMenu in onClick show these menus.
        registerForContextMenu(dateButton);
        registerForContextMenu(raceButton);
    }

    /**
     * Starts on yesterday (index 1) and auto-selects the first course once the courses arrive.
     */
    private void bindData() {
        courseItems = null;
        courses = null;
        selectDate(1);
        loadCourses(true);
    }

    /**
     * Builds two info lines: the number, category, distance and start time on the first, and the
     * runner count and prize on the second. For example, race "3", category "Maiden" and distance
     * "1400" give "3. Kosu - Maiden 1400 - " followed by the time of day parsed from raceTime.
     */
    private void showRaceInfo() {
        final String raceNo = race.getRaceNo();
        final String category = race.getCategory();
        final String distance = race.getDistance();
        final String runnerCount = race.getRunnerCount();
        final String prize = race.getPrize();

        raceInfo1View.setText(raceNo + ". Kosu - " + category + " " + distance + " - " +
                UtilTime.toTimeOfDay(race.getRaceTime(), "yyyy-MM-dd'T'HH:mm:ss"));

        raceInfo2View.setText(runnerCount + " Ikr: " + prize + " TL");
    }

    private void setupRaceInfoClick() {
        // Does nothing until a race has loaded. The detail screen gets the race through the
        // HorseManager singleton rather than the intent, so selectedRace must be set before
        // startActivity.
        raceInfoButton.setOnClickListener(view -> {
            if (race != null) {
                if (!Utility.isNetworkAvailable(this)) {
                    showMessageRes(-1, "", R.string.internet_yok);
                    return;
                }
                HorseManager.getInstance().selectedRace = race;
                Intent intent = new Intent(view.getContext(), AtYarisiDetayActivity.class);
                startActivity(intent);
            }
        });
    }

    private void setupRaceList() {
        // The adapter receives only a count; it reads the runners from the race field when each
        // row is bound.
        listView.setAdapter(new CustomListViewAdapter(this, race.getRunners().size()));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnDateSel:
                openContextMenu(dateButton);
                break;
            case R.id.btnRaceSel:

                // The course menu opens only once courses exist for the current date; they are
                // null while a date change is still loading.
                if (courses != null) {
                    openContextMenu(raceButton);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Items were added with ids 0..n-1 in onCreateContextMenu, so the id is directly the date
        // or course index.
        final int index = item.getItemId();

        if (selectingDate) {
            // Clearing the courses first keeps the course menu closed until the new date's courses
            // arrive. Passing false means a manual date change does not auto-select a course.
            courseItems = null;
            courses = null;
            selectDate(index);
            loadCourses(false);
        } else if (selectingCourse) {
            selectCourse(index);
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horse);
        NewRelic.setInteractionName(TAG);
        setTitleText(-1, R.string.sonuclar);
        initViews();
        // Must exist before bindData, because selectDate clears it.
        raceButtons = new Vector<CustomRaceButton>();
        // Must be computed before bindData, which reads dates[1].
        dates = getDates();
        bindData();
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
        int id = view.getId();

        switch (id) {
            case R.id.btnDateSel:
                menu.clear();
                // Item id and order both equal the index into dates.
                menu.add(0, 0, 0, dates[0]);
                menu.add(0, 1, 1, dates[1]);
                menu.add(0, 2, 2, dates[2]);
                selectingDate = true;
                selectingCourse = false;
                break;

            case R.id.btnRaceSel:
                menu.clear();
                TjkCourses courses = this.courses;

                if (courses != null) {
                    final ArrayList<TjkCourseItem> items = courses.getCourses();
                    // The list is captured when the menu is built, so the chosen index refers to
                    // the same list that labelled the menu items.
                    courseItems = items;
                    final int length = items.size();
                    for (int i = 0; i < length; i++) {
                        menu.add(0, i, i, items.get(i).getName());
                    }
                }

                selectingDate = false;
                selectingCourse = true;
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("AtYarisi-Sonuclar");
    }


    /**
     * performSelect is true only for the first load from bindData.
     */
    private void loadCourses(final boolean performSelect) {
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }

        // Resetting here makes a new date start at race 1 even when the same course index is
        // picked again, which selectCourse alone would not reset.
        raceNumber = 1;
        showLoadingDialog();

        final String selectedDate = dates[selectedDateIndex];
        // Splits dd.MM.yyyy back into numbers. The month is passed minus one, so "05.03.yyyy"
        // gives parts 5, 2 and the year.
        final String[] components = selectedDate.split("\\.");

        final String dateText = UtilTime.formatDateFromParts(Integer.parseInt(components[0]),
                Integer.parseInt(components[1]) - 1, Integer.parseInt(components[2]));

        GarnofenApplication.getInstance().getWebApi().getTjkCourses(dateText).enqueue(new GarnofenCallback<BaseModel<TjkCourses>>() {

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<TjkCourses>> call, Response<BaseModel<TjkCourses>> response) {
                if (response != null && response.body() != null) {
                    courses = response.body().getData();
                    // If the day has courses, the result area shows with the initial prompt; if
                    // the list is empty, it is hidden and the empty-race message shows.
                    if (courses != null && courses.getCourses().size() > 0) {
                        resultLayout.setVisibility(View.VISIBLE);
                        showAlertMessage(R.string.at_yarisi_initial_message, View.VISIBLE);
                    } else {
                        resultLayout.setVisibility(View.GONE);
                        showAlertMessage(R.string.empty_race_Alert, View.VISIBLE);
                    }
                }
                // Auto-select the first course only when the chosen day has any
                if (performSelect && courses != null && courses.getCourses().size() > 0) {
                    courseItems = courses.getCourses();
                    selectCourse(0);
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int errorType, List<GarnofenApiError> errors, BaseModel<TjkCourses> data) {
                // Skips error handling while the activity is finishing, so no message is shown on
                // a closing screen.
                if (!isFinishing()) {
                    handleApiErrors(errors, errorType, false);
                }
            }
        });
    }

    private LinearLayout.LayoutParams createButtonParams(int p_width, int p_height) {
        return new LinearLayout.LayoutParams(p_width, p_height);
    }

    /**
     * Rebuilds buttons labelled 1 to count and marks the one for raceNumber as selected. Each button is one
     * sixth of the screen wide, minus reduceSize unless there are exactly 6 races. For example, a
     * 1080 px screen gives 180 px with 6 races, or 180 px minus reduceSize otherwise.
     */
    private void createRaceButtons(int count) {
        raceNumberContainer.removeAllViews();
        raceButtons.removeAllElements();

        final int height = getResources().getDimensionPixelSize(R.dimen.at_yarisi_kosu_height);
        final int reduceSize = getResources().getDimensionPixelSize(R.dimen.racebuttoncountpadding);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        width = (count == 6 ? (width / 6) : (width / 6) - reduceSize);
        // If raceNumber exceeds count, for example 9 with 7 races, the first button is marked
        // instead; raceNumber itself is not changed.
        final int selectedIndex = raceNumber - 1 < count ? raceNumber - 1 : 0;

        for (int i = 0; i < count; i++) {
            final CustomRaceButton rb = new CustomRaceButton(this, null);
            rb.setGetRaceListener(this);
            rb.setText("" + (i + 1));
            raceButtons.addElement(rb);

            if (i == selectedIndex) {
                rb.setSelection(true);
                selectedRaceIndex = selectedIndex;
            }
            LinearLayout.LayoutParams params = createButtonParams(width, height);
            raceNumberContainer.addView(rb, params);
        }

        // With zero races there is no button, so selectedRaceButton keeps its previous value.
        if (raceButtons.size() > 0) {
            selectedRaceButton = raceButtons.elementAt(selectedIndex);
        }
    }


    /**
     * Resets everything below the date: the course label, race buttons, runner list and info
     * texts. selectedCourseIndex is kept.
     */
    private void selectDate(int index) {
        selectedDateIndex = index;
        dateButton.setText(dates[index]);
        raceButton.setText(R.string.spinner_please_select);
        raceNumberContainer.removeAllViews();
        raceButtons.removeAllElements();
        findViewById(R.id.runLayout).setVisibility(View.GONE);
        findViewById(R.id.relativeLayout9).setVisibility(View.GONE);
        // An adapter with count 0 empties the list without touching race.
        listView.setAdapter(new CustomListViewAdapter(this, 0));
        raceInfo1View.setText("");
        raceInfo2View.setText("");
        exceptionView.setText("");
    }


    private void selectCourse(int index) {
        // Only a different course resets the race number; re-selecting the same course keeps the
        // current race.
        if (selectedCourseIndex != index) {
            raceNumber = 1;
        }
        selectedCourseIndex = index;
        raceButton.setText(courseItems.get(index).getName());
        loadRaceResults();
    }

    private void loadRaceResults() {
        if (!Utility.isNetworkAvailable(this)) {
            showMessageRes(-1, "", R.string.internet_yok);
            return;
        }
        showLoadingDialog();
        showAlertMessage(R.string.empty_race_Alert, View.GONE);
        // The race buttons are rebuilt on every race load, including a race switch from
        // onRaceSelected.
        selectedCourse = courseItems.get(selectedCourseIndex);
        raceCount = selectedCourse.getRaceCount();
        createRaceButtons(raceCount);
        GarnofenApplication.getInstance().getWebApi().getTjkRace(selectedCourse.getId(), raceNumber).enqueue(new GarnofenCallback<BaseModel<TjkRace>>() {

            @Override
            public void onDismissDialog() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Call<BaseModel<TjkRace>> call, Response<BaseModel<TjkRace>> response) {
                if (response != null) {
                    BaseModel<TjkRace> body = response.body();
                    if (body != null) {
                        race = body.getData();
                        findViewById(R.id.runLayout).setVisibility(View.VISIBLE);
                        findViewById(R.id.relativeLayout9).setVisibility(View.VISIBLE);
                        // A non-null user message from the service replaces the info lines and
                        // runner list with that message.
                        if (race.getServiceMessage().getUserMessage() == null) {
                            raceInfoButton.setVisibility(View.VISIBLE);
                            raceInfo1View.setVisibility(View.VISIBLE);
                            raceInfo2View.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.VISIBLE);
                            exceptionView.setVisibility(View.GONE);
                            showRaceInfo();
                            setupRaceList();
                        } else {
                            raceInfoButton.setVisibility(View.GONE);
                            raceInfo1View.setVisibility(View.GONE);
                            raceInfo2View.setVisibility(View.GONE);
                            listView.setVisibility(View.GONE);
                            exceptionView.setVisibility(View.VISIBLE);
                            exceptionView.setText(race.getServiceMessage().getUserMessage());
                        }
                    }
                }
            }

            @Override
            public void onGarnofenErrorListWithData(int errorType, List<GarnofenApiError> errors, BaseModel<TjkRace> data) {
                handleApiErrors(errors, errorType, false);
            }
        });


    }

    @Override
    public void onRaceSelected(int p_raceNumber) {
        // Tapping the current number again does nothing. loadRaceResults runs first and, when
        // online, rebuilds the buttons and sets selectedRaceButton. The next lines then deselect
        // it and select the button at p_raceNumber - 1. If the request returned early for lack of
        // network, the old button is deselected instead. Either way the tapped number ends up
        // selected.
        if (raceNumber != p_raceNumber) {
            raceNumber = p_raceNumber;
            loadRaceResults();
            selectedRaceButton.setSelection(false);
            selectedRaceButton = raceButtons.elementAt(p_raceNumber - 1);
            selectedRaceButton.setSelection(true);

            // Past race 6, the strip scrolls 200 px to the right 100 ms later so that the later
            // buttons come into view; picking race 1 scrolls it back the same amount.
            if (p_raceNumber > 6) {
                raceNumberScroll.postDelayed(() -> {
                    if (raceNumberScroll != null) {
                        raceNumberScroll.smoothScrollBy(200, 0);
                    }
                }, 100L);
            }

            if (p_raceNumber == 1) {
                raceNumberScroll.postDelayed(() -> {
                    if (raceNumberScroll != null) {
                        raceNumberScroll.smoothScrollBy(-200, 0);
                    }
                }, 100L);
            }
        }
    }


    /**
     * Left-pads a single digit with a zero: "7" becomes "07", while "12" and null come back
     * unchanged.
     */
    private String padDay(String value) {
        if (value != null) {
            if (value.length() == 1) {
                return "0" + value;
            }
        }
        return value;
    }


    class CustomListViewAdapter extends ArrayAdapter<String> {

        /**
         * Set from the constructor; getCount returns it because the adapter holds no backing items
         * of its own.
         */
        private int count = 0;
        private LayoutInflater inflater;

        CustomListViewAdapter(Context context, int itemCount) {
            super(context, R.layout.horse_tree, R.id.tvHorseNo);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            count = itemCount;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null)
                convertView = inflater.inflate(R.layout.horse_tree, parent, false);

            TextView no = (TextView) convertView.findViewById(R.id.tvHorseNo);
            TextView name = (TextView) convertView.findViewById(R.id.tvHorseName);

            // position indexes race.getRunners(). The count comes from that list's size in
            // setupRaceList, or is 0 after selectDate, in which case no row is bound.
            TjkRunner runner = race.getRunners().get(position);
            no.setText(String.valueOf(position + 1));
            // For example, a horse, jockey and ganyan value of 3.45 give "Horse - Jockey
            // (G:3.45)".
            name.setText(String.format("%s - %s (G:%s)", runner.getHorseName(), runner.getJockeyName(), runner.getGanyan()));

            return convertView;
        }
    }

    private void showAlertMessage(int textId, int visibility) {
        // A null alert view makes this call do nothing.
        if (alertView != null) {
            alertView.setText(getString(textId));
            alertView.setVisibility(visibility);
        }
    }


}
