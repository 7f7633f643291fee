/*
 * Holds the views of the registration form. There are inputs for name, surname, tc, birth date,
 * phone, email, password and password repeat, each with its own TextInputLayout wrapper, plus an
 * agreement checkbox row, a join button and a nested buttons binding. It binds no data, so screen
 * code reads and writes these views directly. It has no inflate method and is reached through the
 * enclosing new member binding, which holds it as an include.
 */
package com.ixdevel.garnofen.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.garnofen.view.ClearableEditText;

public abstract class NewMemberCenterBinding extends ViewDataBinding {
  public final CheckBox acceptAgreement;

  public final LinearLayout acceptAgreementLayout;

  public final TextView acceptAgreementText;

  public final TextInputLayout birthLayout;

  /**
   * Unlike the other inputs, the birth field is typed as a plain EditText.
   */
  public final EditText birthEdit;

  public final TextInputLayout emailLayout;

  public final LayoutKvkButtonsBinding kvkButtons;

  public final ClearableEditText mailEdit;

  public final TextInputLayout nameLayout;

  public final ClearableEditText nameEdit;

  public final TextInputLayout passLayout;

  public final AppCompatEditText passEdit;

  public final TextInputLayout passRepeatLayout;

  public final AppCompatEditText passRepeatEdit;

  public final TextInputLayout phoneLayout;

  public final ClearableEditText phoneEdit;

  public final TextInputLayout surnameLayout;

  public final ClearableEditText surnameEdit;

  public final TextInputLayout tcLayout;

  public final ClearableEditText tcEdit;

  public final Button joinButton;

  /**
   * Takes twenty-one references in a fixed order. The subclass supplies each from its slot, so the
   * order here and in the subclass's call must match.
   */
  protected NewMemberCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox acceptAgreement, LinearLayout acceptAgreementLayout, TextView acceptAgreementText,
      TextInputLayout birthLayout, EditText birthEdit, TextInputLayout emailLayout,
      LayoutKvkButtonsBinding kvkButtons, ClearableEditText mailEdit, TextInputLayout nameLayout,
      ClearableEditText nameEdit, TextInputLayout passLayout, AppCompatEditText passEdit,
      TextInputLayout passRepeatLayout, AppCompatEditText passRepeatEdit,
      TextInputLayout phoneLayout, ClearableEditText phoneEdit, TextInputLayout surnameLayout,
      ClearableEditText surnameEdit, TextInputLayout tcLayout, ClearableEditText tcEdit,
      Button joinButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.acceptAgreement = acceptAgreement;
    this.acceptAgreementLayout = acceptAgreementLayout;
    this.acceptAgreementText = acceptAgreementText;
    this.birthLayout = birthLayout;
    this.birthEdit = birthEdit;
    this.emailLayout = emailLayout;
    this.kvkButtons = kvkButtons;
    // Registers the nested buttons as a contained binding, linking them to this form as their
    // parent right after the field is set.
    setContainedBinding(this.kvkButtons);
    this.mailEdit = mailEdit;
    this.nameLayout = nameLayout;
    this.nameEdit = nameEdit;
    this.passLayout = passLayout;
    this.passEdit = passEdit;
    this.passRepeatLayout = passRepeatLayout;
    this.passRepeatEdit = passRepeatEdit;
    this.phoneLayout = phoneLayout;
    this.phoneEdit = phoneEdit;
    this.surnameLayout = surnameLayout;
    this.surnameEdit = surnameEdit;
    this.tcLayout = tcLayout;
    this.tcEdit = tcEdit;
    this.joinButton = joinButton;
  }
}
