/*
 * Hosts the new and read message tabs in a ViewPager. It records a screen view when a tab is
 * selected, and its toolbar button opens the write-message screen through the navigation
 * controller.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class MyMessagesFragment extends BaseViewPagerFragment implements ViewPager.OnPageChangeListener {
    /**
     * Passed to New Relic as the interaction name in onCreate.
     */
    protected static final String interactionName = MyMessagesFragment.class.getSimpleName();

    private NavController navController;
    public TextView topButton;

    /**
     * Tab order must match getTitles and the positions handled in onPageSelected(int): 0 is new
     * messages, 1 is read messages.
     */
    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> list = new ArrayList<>();
        list.add(new YeniMesajlarFragment());
        list.add(new OkunmusMesajlarFragment());

        return list;
    }


    @Override
    protected String[] getTitles() {
        // Titles follow the fragment order from createFragments.
        return new String[] { getString(R.string.yeniler), getString(R.string.okunmuslar) };
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager.addOnPageChangeListener(this);
        // The toolbar button reads this when clicked, so it only has to be set before the first
        // click.
        navController = Navigation.findNavController(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NewRelic.setInteractionName(interactionName);
    }

    @Override
    protected void initViews(View view) {
        setupToolbarWithButton(view, -1,R.string.mesajlarim,R.string.mesaj_yaz);
        topButton = view.findViewById(R.id.top_button);
        topButton.setOnClickListener(v -> {
            // Passes "from_hesabim" as the required from argument.
            navController.navigate(MyMessagesFragmentDirections.toWriteMessage("from_hesabim"));
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my_messages;
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {}

    @Override
    public void onPageSelected(int position) {

        // Positions follow the tab order from createFragments.
        switch (position) {
            case 0:
                AnalyticsUtil.trackScreen("Hesabim-Mesajlarim-Yeniler");
                break;

            case 1:
                AnalyticsUtil.trackScreen("Hesabim-Mesajlarim-Okunmuslar");
                break;

            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

}
