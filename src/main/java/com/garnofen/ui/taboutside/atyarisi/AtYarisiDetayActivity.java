/*
 * Shows the result list of the race stored in HorseManager's selectedRace. onCreate sets the
 * layout, the monitoring interaction name and the title, reads the race, finds the list view and
 * then attaches the adapter. onResume reports the screen view each time the screen comes back. The
 * adapter stores only a row count and reads each row's result from the activity's race field by
 * position, so that race must stay the same object while the list is shown.
 */
package com.garnofen.ui.taboutside.atyarisi;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.managers.HorseManager;
import com.garnofen.ui.taboutside.base.BaseFragmentActivity;
import com.garnofen.webapi.tjk.model.TjkRace;
import com.garnofen.webapi.tjk.model.TjkResult;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

public class AtYarisiDetayActivity extends BaseFragmentActivity {
    protected final static String interactionName = AtYarisiDetayActivity.class.getSimpleName();
    private ListView listView;
    private TjkRace race;

    private void initListView() {
        listView = (ListView) findViewById(R.id.listView);
    }

    private void populateResults() {
        // With no selected race the list gets no adapter and stays empty.
        if (race != null)
            listView.setAdapter(new CustomListViewAdapter(AtYarisiDetayActivity.this, race.getResults().size()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.horse_detail);
        NewRelic.setInteractionName(interactionName);
        setTitleText(-1, R.string.sonuc_detay);
        race = HorseManager.getInstance().selectedRace;
        // Must run before populateResults, which sets the adapter on listView.
        initListView();
        populateResults();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsUtil.trackScreen("AtYarisi-Sonuc-Detay");
    }


    /**
     * The adapter holds no strings of its own. getCount returns the count given at construction,
     * and getView reads race.getResults() at the same position, so the count must match that
     * list's size.
     */
    class CustomListViewAdapter extends ArrayAdapter<String> {
        private LayoutInflater inflater;
        private int count;

        CustomListViewAdapter(final Context context, int count) {
            super(context, R.layout.horse_result_tree, R.id.tvHorseNo);
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused and a row layout is inflated only when none is passed
            // in.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.horse_result_tree, parent, false);
            }

            TextView horseName = ((TextView) convertView.findViewById(R.id.tvHorseName));
            TjkResult result = race.getResults().get(position);
            // For example, horse number 3 named Rüzgar is shown as "3 : Rüzgar".
            horseName.setText(String.format("%s : %s", result.getHorseNo(), result.getHorseName()));
            return convertView;
        }
    }
}
