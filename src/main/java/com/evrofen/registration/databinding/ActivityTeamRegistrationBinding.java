/*
 * Binds the team registration form: back and next buttons, a toolbar, and four text inputs. Each
 * input is bound twice, once as its TextInputEditText and once as its TextInputLayout, as separate
 * fields. inflate creates the tree and hands it to bind. bind finds all eleven views by their own
 * ids under a CoordinatorLayout root and either returns a full binding or throws naming the first
 * absent view.
 */
package com.evrofen.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.evrofen.registration.R;

public final class ActivityTeamRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final TextInputEditText etCommunityArea;

  @NonNull
  public final TextInputEditText etSubCounty;

  @NonNull
  public final TextInputEditText etTeamName;

  @NonNull
  public final TextInputEditText etWard;

  @NonNull
  public final TextInputLayout tilCommunityArea;

  @NonNull
  public final TextInputLayout tilSubCounty;

  @NonNull
  public final TextInputLayout tilTeamName;

  @NonNull
  public final TextInputLayout tilWard;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Private, so only bind builds instances, and bind supplies each of the eleven views only after
   * checking it is non-null.
   */
  private ActivityTeamRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnNext,
      @NonNull TextInputEditText etCommunityArea, @NonNull TextInputEditText etSubCounty,
      @NonNull TextInputEditText etTeamName, @NonNull TextInputEditText etWard,
      @NonNull TextInputLayout tilCommunityArea, @NonNull TextInputLayout tilSubCounty,
      @NonNull TextInputLayout tilTeamName, @NonNull TextInputLayout tilWard,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.etCommunityArea = etCommunityArea;
    this.etSubCounty = etSubCounty;
    this.etTeamName = etTeamName;
    this.etWard = etWard;
    this.tilCommunityArea = tilCommunityArea;
    this.tilSubCounty = tilSubCounty;
    this.tilTeamName = tilTeamName;
    this.tilWard = tilWard;
    this.toolbar = toolbar;
  }

  /**
   * Returns the root stored by bind, the same object on every call.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching, so the root takes layout params from it. It is
   * added through addView only when attachToParent is true, and bind runs afterwards, so a missing
   * view throws after the add.
   */
  @NonNull
  public static ActivityTeamRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The eleven ids run btn_back, btn_next, the four et_ ids, the four til_ ids, then toolbar. Each
   * edit field and its layout are looked up by their own id, not through each other.
   */
  @NonNull
  public static ActivityTeamRegistrationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_next;
      MaterialButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // The edit fields are checked before every layout, so a tree missing both et_ward and
      // til_ward reports et_ward. A tree missing only til_community_area passes all four et_
      // checks and reports til_community_area.
      id = R.id.et_community_area;
      TextInputEditText etCommunityArea = ViewBindings.findChildViewById(rootView, id);
      if (etCommunityArea == null) {
        break missingId;
      }

      id = R.id.et_sub_county;
      TextInputEditText etSubCounty = ViewBindings.findChildViewById(rootView, id);
      if (etSubCounty == null) {
        break missingId;
      }

      id = R.id.et_team_name;
      TextInputEditText etTeamName = ViewBindings.findChildViewById(rootView, id);
      if (etTeamName == null) {
        break missingId;
      }

      id = R.id.et_ward;
      TextInputEditText etWard = ViewBindings.findChildViewById(rootView, id);
      if (etWard == null) {
        break missingId;
      }

      id = R.id.til_community_area;
      TextInputLayout tilCommunityArea = ViewBindings.findChildViewById(rootView, id);
      if (tilCommunityArea == null) {
        break missingId;
      }

      id = R.id.til_sub_county;
      TextInputLayout tilSubCounty = ViewBindings.findChildViewById(rootView, id);
      if (tilSubCounty == null) {
        break missingId;
      }

      id = R.id.til_team_name;
      TextInputLayout tilTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tilTeamName == null) {
        break missingId;
      }

      id = R.id.til_ward;
      TextInputLayout tilWard = ViewBindings.findChildViewById(rootView, id);
      if (tilWard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a CoordinatorLayout, otherwise the cast throws ClassCastException
      // even when all eleven views were found.
      return new ActivityTeamRegistrationBinding((CoordinatorLayout) rootView, btnBack, btnNext,
          etCommunityArea, etSubCounty, etTeamName, etWard, tilCommunityArea, tilSubCounty,
          tilTeamName, tilWard, toolbar);
    }
    // Maps the id that failed to its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing NullPointerException rather than returning null keeps the @NonNull return of bind
    // true for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
