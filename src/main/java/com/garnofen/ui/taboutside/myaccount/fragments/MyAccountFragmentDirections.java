/*
 * Builds the navigation actions that lead away from the my-account screen. Four actions carry only
 * a destination action id. The write-message action also carries a required "from" string. A
 * caller hands the returned NavDirections to a navigation controller, which reads getActionId and
 * getArguments.
 */
package com.garnofen.ui.taboutside.myaccount.fragments;

import android.os.Bundle;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.store.R;

import java.util.HashMap;

public class MyAccountFragmentDirections {

  /**
   * Hands the text to the private constructor, which rejects null, so every action built here
   * carries a "from" value.
   */
  public static ActionMyAccountFragmentToWriteMessageFragment actionToWriteMessageFragment(
      String from) {
    return new ActionMyAccountFragmentToWriteMessageFragment(from);
  }

  public static NavDirections actionToMyMessagesFragment() {
    return new ActionOnlyNavDirections(R.id.action_myAccountFragment_to_myMessagesFragment);
  }

  public static NavDirections actionToSettingsFragment() {
    return new ActionOnlyNavDirections(R.id.action_myAccountFragment_to_settingsFragment);
  }

  public static NavDirections actionToWithDrawMoneyFragment() {
    return new ActionOnlyNavDirections(R.id.action_myAccountFragment_to_withDrawMoneyFragment);
  }

  public static NavDirections actionToAccountInformationFragment() {
    return new ActionOnlyNavDirections(R.id.action_myAccountFragment_to_accountInformationFragment);
  }

  /**
   * Keeps its single argument in a map under the key "from". Equality and hashing use both that
   * value and the action id, so two actions with equal "from" text are interchangeable.
   */
  public static class ActionMyAccountFragmentToWriteMessageFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances exist only through actionToWriteMessageFragment, and the map always
     * holds the key.
     */
    private ActionMyAccountFragmentToWriteMessageFragment(String from) {
      if (from == null) {
        throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("from", from);
    }

    // Arguments bundle passed to the destination
    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      // Builds a new Bundle on every call. Since the constructor always stores "from", the
      // containsKey check always passes here.
      Bundle __result = new Bundle();
      if (arguments.containsKey("from")) {
        String from = (String) arguments.get("from");
        __result.putString("from", from);
      }
      return __result;
    }

    // Navigation action id
    @Override
    public int getActionId() {
      return R.id.action_myAccountFragment_to_writeMessageFragment;
    }

    @SuppressWarnings("unchecked")
    public String getFrom() {
      return (String) arguments.get("from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) return true;
      if (object == null || getClass() != object.getClass()) return false;

      ActionMyAccountFragmentToWriteMessageFragment that = (ActionMyAccountFragmentToWriteMessageFragment) object;
      // Checks that the key is present on both sides before comparing values, so a missing key and
      // a stored null do not count as equal.
      if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
        return false;
      }
      if (getFrom() != null ? !getFrom().equals(that.getFrom()) : that.getFrom() != null) {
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
      // Folds in the string's hash, or 0 for null, and then the action id: result = 31 * (31 +
      // hash(from)) + actionId.
      result = 31 * result + (getFrom() != null ? getFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyAccountFragmentToWriteMessageFragment(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }
}
