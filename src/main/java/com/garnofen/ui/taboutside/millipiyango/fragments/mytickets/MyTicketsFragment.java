/*
 * Hosts the all, pending and winner ticket tabs in a pager, reports each selected tab to analytics
 * and serves as the TicketRefreshListener its tabs call when offline. onRetry puts a no-connection
 * dialog into alert_fragment_container, or shows a plain alert when that container is absent. The
 * dialog's retry gives every BaseFragment child of every fragment in the activity a
 * RefreshListener. setRefreshListener makes those children reload, and their callbacks either
 * remove the dialog or re-enable its retry control.
 */
package com.garnofen.ui.taboutside.millipiyango.fragments.mytickets;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.garnofen.base.BaseViewPagerFragment;
import com.garnofen.helper.AnalyticsUtil;
import com.garnofen.ui.taboutside.base.BaseFragment;
import com.garnofen.utils.EmptyUtils;
import com.garnofen.view.NoInternetConnectionDialogFragment;
import com.newrelic.agent.android.NewRelic;
import com.ixdevel.garnofen.android.store.R;

import java.util.ArrayList;
import java.util.List;

public class MyTicketsFragment extends BaseViewPagerFragment implements BaseTicketFragment.TicketRefreshListener, ViewPager.OnPageChangeListener {

	protected static final String interactionName = "MyTicketsFragment";

	/**
	 * Order must match getTitles and the positions tracked in onPageSelected: 0 all, 1 pending, 2 winner.
	 */
	@Override
	protected List<Fragment> createFragments() {
		List<Fragment> fragments = new ArrayList<>();
		fragments.add(new AllTicketsFragment());
		fragments.add(new PendingTicketsFragment());
		fragments.add(new WinnerTicketsFragment());
		return fragments;
	}

	@Override
	protected String[] getTitles() {
		return new String[]{
				getString(R.string.all),
				getString(R.string.pending),
				getString(R.string.winner)};
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Only onPageSelected acts; the two scroll callbacks are left empty.
		viewPager.addOnPageChangeListener(this);
	}

	@Override
	protected void initViews(View view) {

	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_viewpager;
	}


	@Override
	public void onPageSelected(int position) {
		// Positions follow the order in createFragments; any other position tracks nothing.
		switch (position) {
			case 0:
				AnalyticsUtil.trackScreen("MilliPiyango-Tumu-Biletlerim");
				break;
			case 1:
				AnalyticsUtil.trackScreen("MilliPiyango-Bekleyen-Biletlerim");
				break;
			case 2:
				AnalyticsUtil.trackScreen("MilliPiyango-Kazanan-Biletlerim");
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		NewRelic.setInteractionName(interactionName);
	}

	@Override
	public void onRetry() {
		final NoInternetConnectionDialogFragment dialog = new NoInternetConnectionDialogFragment();
		dialog.setConnectionListener(new NoInternetConnectionDialogFragment.ConnectionHandlerListener() {
			@SuppressLint("RestrictedApi")
			@Override
			public void onRetryConnection() {
				// The retry control stays disabled until some child reports onRefreshFinished.
				dialog.getView().findViewById(R.id.refresh_layout).setEnabled(false);

				for (Fragment fragment : getActivity().getSupportFragmentManager().getFragments()) {
					if(fragment != null)
						if (EmptyUtils.isNotEmptyCollection(fragment.getChildFragmentManager().getFragments())) {
							for (Fragment childFragment : fragment.getChildFragmentManager().getFragments()) {
								if (childFragment instanceof BaseFragment) {
									((BaseFragment) childFragment).setRefreshListener(new BaseFragment.RefreshListener() {
										@Override
										public void onRefreshFinished() {
											// Re-enables after 500 ms, and only if the dialog
											// still has a view, since a child's onRetry may have
											// removed it in the meantime.
											new Handler().postDelayed(new Runnable() {
												@Override
												public void run() {
													if (null != dialog.getView()) {
														dialog.getView().findViewById(R.id.refresh_layout).setEnabled(true);
													}
												}
											}, 500);
										}

										@Override
										public void onRetry() {
											// Children call onRetry once a load is going ahead
											// online, which removes the dialog.
											FragmentTransaction transaction = getFragmentManager().beginTransaction();
											transaction.remove(dialog);
											transaction.commit();
										}
									});
								}
							}
						}
				}
			}
		});
		if (null != getView() && null != getView().findViewById(R.id.alert_fragment_container)) {
			FragmentTransaction transaction = getFragmentManager().beginTransaction();
			transaction.replace(R.id.alert_fragment_container, dialog);
			transaction.commit();
		} else {
			// Without the container the dialog has nowhere to go, so a plain no-internet alert is
			// shown instead.
			showAlertResource(-1, "", R.string.internet_yok);
		}
	}

}
