/*
 * Creates navigation actions for the live bet screens: plain actions for destinations that need no
 * input, and two action classes that carry arguments. Each argument class stores its values in a
 * private map keyed by the argument name, copies them into a Bundle in getArguments, and compares
 * and hashes by those values plus the action id. Instances of the two classes are made only
 * through the static factory methods, because both constructors are private.
 */
package com.ixdevel.garnofen.android;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.store.R;

import java.util.HashMap;

@SuppressWarnings("unchecked")
public class LiveBetTopNavigationDirections {

  /**
   * Both URLs must be non-null or the action's constructor throws IllegalArgumentException; the
   * event type id is a primitive and is stored as given.
   */
  public static LiveBetTrackerFragmentAction toLiveBetTrackerFragment(String trackerUrl,
      String statisticsTrackerUrl, int eventTypeID) {
    return new LiveBetTrackerFragmentAction(trackerUrl, statisticsTrackerUrl, eventTypeID);
  }

  /**
   * @return {@link ActionOnlyNavDirections}
   */
  public static NavDirections toLiveBetScoreBoardFragment() {
    return new ActionOnlyNavDirections(R.id.liveBetScoreBoardFragmentAction);
  }

  /**
   * @return {@link ActionOnlyNavDirections}
   */
  public static NavDirections toLiveBetStatisticsFragment() {
    return new ActionOnlyNavDirections(R.id.liveBetStatisticsFragmentAction);
  }

  /**
   * @return {@link ActionOnlyNavDirections}
   */
  public static NavDirections toLiveBroadcastWebView() {
    return new ActionOnlyNavDirections(R.id.liveBroadcastWebView);
  }

  /**
   * Returns a new action carrying the given broadcast id; any int is accepted, including zero and
   * negatives.
   */
  public static WatchLiveBroadcastMediaPlayerFragmentAction toWatchLiveBroadcastMediaPlayerFragment(
      int broadcastId) {
    return new WatchLiveBroadcastMediaPlayerFragmentAction(broadcastId);
  }

  public static class WatchLiveBroadcastMediaPlayerFragmentAction implements NavDirections {

    /**
     * Raw map from argument name to value; the same name strings become the Bundle keys, so
     * renaming one changes both the stored key and the Bundle key.
     */
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private WatchLiveBroadcastMediaPlayerFragmentAction(int broadcastId) {
      // The int is boxed to an Integer here, which is why getArguments and getBroadcastId cast it
      // back.
      this.arguments.put("broadcastId", broadcastId);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores the broadcast id, so this branch runs for every instance and
      // the Bundle always holds one int entry.
      if (arguments.containsKey("broadcastId")) {
        int broadcastId = (Integer) arguments.get("broadcastId");
        __result.putInt("broadcastId", broadcastId);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.watchLiveBroadcastMediaPlayerFragmentAction;
    }

    @SuppressWarnings("unchecked")
    public int getBroadcastId() {
      // Unboxes the stored Integer; the value is always present because the only constructor puts
      // it.
      return (int) arguments.get("broadcastId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      // Exact class match rather than instanceof, so a subclass instance never equals this one.
      if (object == null || WatchLiveBroadcastMediaPlayerFragmentAction.class != object.getClass()) {
        return false;
      }
      WatchLiveBroadcastMediaPlayerFragmentAction that =
          (WatchLiveBroadcastMediaPlayerFragmentAction) object;
      if (arguments.containsKey("broadcastId") != that.arguments.containsKey("broadcastId")) {
        return false;
      }
      if (getBroadcastId() != that.getBroadcastId()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Standard 31-multiplier hash: for broadcastId 5 the running value is 31*1+5 = 36, and the
      // result is 36*31 = 1116 plus the action id.
      result = 31 * result + getBroadcastId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "WatchLiveBroadcastMediaPlayerFragmentAction(actionId=" + getActionId() + "){"
          + "broadcastId=" + getBroadcastId()
          + "}";
    }
  }

  /**
   * Stores both URLs as Strings and the event type id as a boxed Integer, under snake-case names
   * that are also the Bundle keys.
   */
  public static class LiveBetTrackerFragmentAction implements NavDirections {

    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    private LiveBetTrackerFragmentAction(String trackerUrl,
        String statisticsTrackerUrl, int eventTypeID) {
      // The tracker URL is checked first, so with both URLs null the message names tracker_url; no
      // instance is created in either failure.
      if (trackerUrl == null) {
        throw new IllegalArgumentException("Argument \"tracker_url\" is marked as non-null but "
            + "was passed a null value.");
      }
      this.arguments.put("tracker_url", trackerUrl);
      if (statisticsTrackerUrl == null) {
        throw new IllegalArgumentException("Argument \"statistics_tracker_url\" is marked as "
            + "non-null but was passed a null value.");
      }
      this.arguments.put("statistics_tracker_url", statisticsTrackerUrl);
      // No check here: an int cannot be null, and zero or negative ids are stored unchanged.
      this.arguments.put("event_type_id", eventTypeID);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor sets all three keys, so each branch runs and the Bundle always has two
      // strings and one int.
      if (arguments.containsKey("tracker_url")) {
        String trackerUrl = (String) arguments.get("tracker_url");
        __result.putString("tracker_url", trackerUrl);
      }
      if (arguments.containsKey("statistics_tracker_url")) {
        String statisticsTrackerUrl = (String) arguments.get("statistics_tracker_url");
        __result.putString("statistics_tracker_url", statisticsTrackerUrl);
      }
      if (arguments.containsKey("event_type_id")) {
        int eventTypeID = (int) arguments.get("event_type_id");
        __result.putInt("event_type_id", eventTypeID);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.liveBetTrackerFragmentAction;
    }

    @SuppressWarnings("unchecked")
    public int getEventTypeID() {
      return (int) arguments.get("event_type_id");
    }

    @SuppressWarnings("unchecked")
    public String getStatisticsTrackerUrl() {
      return (String) arguments.get("statistics_tracker_url");
    }

    @SuppressWarnings("unchecked")
    public String getTrackerUrl() {
      return (String) arguments.get("tracker_url");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
      if (this == object) {
        return true;
      }
      if (object == null || LiveBetTrackerFragmentAction.class != object.getClass()) {
        return false;
      }
      LiveBetTrackerFragmentAction that = (LiveBetTrackerFragmentAction) object;
      // Each argument is compared as a pair: first whether both maps hold the key, then the
      // values, using null-safe String equality for the URLs.
      if (arguments.containsKey("tracker_url") != that.arguments.containsKey("tracker_url")) {
        return false;
      }
      if (getTrackerUrl() != null ? !getTrackerUrl().equals(that.getTrackerUrl())
          : that.getTrackerUrl() != null) {
        return false;
      }
      if (arguments.containsKey("statistics_tracker_url") != that.arguments.containsKey(
          "statistics_tracker_url")) {
        return false;
      }
      if (getStatisticsTrackerUrl() != null ? !getStatisticsTrackerUrl().equals(
          that.getStatisticsTrackerUrl()) : that.getStatisticsTrackerUrl() != null) {
        return false;
      }
      if (arguments.containsKey("event_type_id") != that.arguments.containsKey("event_type_id")) {
        return false;
      }
      if (getEventTypeID() != that.getEventTypeID()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // A null URL contributes 0, matching the null-safe comparison in equals; the constructor
      // rejects nulls, so in practice both URLs hash their strings.
      result = 31 * result + (getTrackerUrl() != null ? getTrackerUrl().hashCode() : 0);
      result = 31 * result + (getStatisticsTrackerUrl() != null ? getStatisticsTrackerUrl()
          .hashCode() : 0);
      result = 31 * result + getEventTypeID();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "LiveBetTrackerFragmentAction(actionId=" + getActionId() + "){"
          + "trackerUrl=" + getTrackerUrl()
          + ", statisticsTrackerUrl=" + getStatisticsTrackerUrl()
          + ", eventTypeId=" + getEventTypeID()
          + "}";
    }
  }

  /**
   * @return {@link ActionOnlyNavDirections}
   */
  public static NavDirections toEmptyFragment() {
    // Plain action toward the empty fragment, with no arguments.
    return new ActionOnlyNavDirections(R.id.emptyFragmentAction);
  }
}
