/*
 * Navigation directions from the messages screen: one to write a message with a from string, and
 * one to a message detail with an int id. Each action object keeps its arguments in a map keyed by
 * argument name. It copies them into a new Bundle when navigation asks for arguments. Two action
 * objects are equal when their action id and arguments match.
 */
package com.garnofen.ui.taboutside.myaccount.fragments.mymessages;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.ixdevel.garnofen.android.store.R;

import java.util.HashMap;

public class MyMessagesFragmentDirections {

  /**
   * A null from makes the constructor throw IllegalArgumentException.
   */
  public static ActionMyMessagesFragmentToWriteMessageFragment toWriteMessage(
      String from) {
    return new ActionMyMessagesFragmentToWriteMessageFragment(from);
  }

  public static ActionMyMessagesFragmentToMessageDetailFragment toMessageDetail(int mesajId) {
    return new ActionMyMessagesFragmentToMessageDetailFragment(mesajId);
  }

  /**
   * Its constructor is private, so instances are built only through toWriteMessage.
   */
  public static class ActionMyMessagesFragmentToWriteMessageFragment implements NavDirections {

    /**
     * Raw map from argument name to value, read back with casts in the getters.
     */
    private final HashMap arguments = new HashMap();

    private ActionMyMessagesFragmentToWriteMessageFragment(String from) {
      // Rejecting null here means every instance holds a non-null from.
      if (from == null) {
        throw new IllegalArgumentException("Argument \"from\" is marked as non-null but was " + "passed a null value.");
      }
      this.arguments.put("from", from);
    }

    @Override
    public int getActionId() {
      return R.id.action_myMessagesFragment_to_writeMessageFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      // The constructor always stores this key, so in practice the Bundle always carries from.
      if (arguments.containsKey("from")) {
        String from = (String) arguments.get("from");
        __result.putString("from", from);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public String getFrom() {
      return (String) arguments.get("from");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionMyMessagesFragmentToWriteMessageFragment that = (ActionMyMessagesFragmentToWriteMessageFragment) object;
      if (arguments.containsKey("from") != that.arguments.containsKey("from")) {
        return false;
      }
      // Compares the strings in a null-safe way, although the constructor never lets from be null.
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
      // Built from the same from and action id that equals compares, so equal objects give equal
      // hashes.
      result = 31 * result + (getFrom() != null ? getFrom().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyMessagesFragmentToWriteMessageFragment(actionId=" + getActionId() + "){"
          + "from=" + getFrom()
          + "}";
    }
  }

  public static class ActionMyMessagesFragmentToMessageDetailFragment implements NavDirections {
    private final HashMap arguments = new HashMap();

    /**
     * Its constructor is private, so instances are built only through toMessageDetail.
     */
    private ActionMyMessagesFragmentToMessageDetailFragment(int mesaj_id) {
      // The int is stored as an Integer in the map.
      this.arguments.put("mesaj_id", mesaj_id);
    }

    @Override
    public int getActionId() {
      return R.id.action_myMessagesFragment_to_messageDetailFragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("mesaj_id")) {
        // Unboxes the stored Integer back to an int for the Bundle.
        int mesajId = (int) arguments.get("mesaj_id");
        __result.putInt("mesaj_id", mesajId);
      }
      return __result;
    }

    @SuppressWarnings("unchecked")
    public int getMesajId() {
      return (int) arguments.get("mesaj_id");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }

      ActionMyMessagesFragmentToMessageDetailFragment that = (ActionMyMessagesFragmentToMessageDetailFragment) object;
      if (arguments.containsKey("mesaj_id") != that.arguments.containsKey("mesaj_id")) {
        return false;
      }
      if (getMesajId() != that.getMesajId()) {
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
      // Uses the same fields as equals: the message id, then the action id.
      result = 31 * result + getMesajId();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionMyMessagesFragmentToMessageDetailFragment(actionId=" + getActionId() + "){"
          + "mesajId=" + getMesajId()
          + "}";
    }
  }
}
