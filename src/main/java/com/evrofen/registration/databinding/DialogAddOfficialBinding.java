/*
 * Connects the add-official dialog layout to code: inflate builds the view tree and hands it to
 * bind, which finds each required child by id and wraps them all in one immutable object. If any
 * child is absent, bind throws instead, naming the first id it could not find. Callers then read
 * and write the public fields directly rather than searching the tree themselves.
 */
package com.evrofen.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrofen.registration.R;

/**
 * Typed handles to the views of the dialog_add_official layout: the official's three text fields,
 * each with its TextInputLayout, the position spinner and the two buttons.
 */
public final class DialogAddOfficialBinding implements ViewBinding {
  /**
   * The layout's top view; bind casts it to LinearLayout, so a layout with another root type fails
   * there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final TextInputEditText etIdNumber;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final Spinner spinnerPosition;

  @NonNull
  public final TextInputLayout tilIdNumber;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPhone;

  /**
   * Private, so every instance comes from bind, and only after all nine child views have been
   * found.
   */
  private DialogAddOfficialBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull MaterialButton btnCancel, @NonNull TextInputEditText etIdNumber,
      @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
      @NonNull Spinner spinnerPosition, @NonNull TextInputLayout tilIdNumber,
      @NonNull TextInputLayout tilName, @NonNull TextInputLayout tilPhone) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.etIdNumber = etIdNumber;
    this.etName = etName;
    this.etPhone = etPhone;
    this.spinnerPosition = spinnerPosition;
    this.tilIdNumber = tilIdNumber;
    this.tilName = tilName;
    this.tilPhone = tilPhone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the root are not turned into layout
   * parameters until the view is added to a container.
   */
  @NonNull
  public static DialogAddOfficialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddOfficialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, which still yields proper layout parameters,
    // then adds the view by hand when asked; attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_add_official, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAddOfficialBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup under way, so the code after the block can name the view that was
    // missing.
    int id;
    // A labelled block: each failed lookup breaks out past the return, so the throw below is
    // reached only when some view is absent.
    missingId: {
      id = R.id.btn_add;
      // findChildViewById searches the children below rootView, never rootView itself.
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.et_id_number;
      TextInputEditText etIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (etIdNumber == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.spinner_position;
      Spinner spinnerPosition = ViewBindings.findChildViewById(rootView, id);
      if (spinnerPosition == null) {
        break missingId;
      }

      id = R.id.til_id_number;
      TextInputLayout tilIdNumber = ViewBindings.findChildViewById(rootView, id);
      if (tilIdNumber == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      // The lookup order does not change the result when all views exist; it only decides which id
      // the error names when several are missing.
      return new DialogAddOfficialBinding((LinearLayout) rootView, btnAdd, btnCancel, etIdNumber,
          etName, etPhone, spinnerPosition, tilIdNumber, tilName, tilPhone);
    }
    // Gives the full resource name, in the form com.evrofen.registration:id/btn_add, so the
    // message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means a layout without a required view breaks at bind time rather than on first
    // use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
