/*
 * Gives typed, non-null handles to the views of the confirmation layout: a toolbar, back and
 * confirm buttons, a progress bar, a list and six text views. Callers get an instance either from
 * inflate, which builds the layout and then binds it, or from bind on a view tree that already
 * exists. Both paths end in bind, which finds every view by id under a CoordinatorLayout root. An
 * instance holds no other state and exposes its views only through final fields and getRoot.
 */
package com.evrofen.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evrofen.registration.R;

public final class ActivityConfirmationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvConfirmation;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvCommunityArea;

  @NonNull
  public final TextView tvOfficialCount;

  @NonNull
  public final TextView tvPlayerCount;

  @NonNull
  public final TextView tvSubCounty;

  @NonNull
  public final TextView tvTeamName;

  @NonNull
  public final TextView tvWard;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a view only after its
   * null check. Every public field is therefore set once and never null.
   */
  private ActivityConfirmationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnConfirm,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvConfirmation,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvCommunityArea,
      @NonNull TextView tvOfficialCount, @NonNull TextView tvPlayerCount,
      @NonNull TextView tvSubCounty, @NonNull TextView tvTeamName, @NonNull TextView tvWard) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnConfirm = btnConfirm;
    this.progressBar = progressBar;
    this.rvConfirmation = rvConfirmation;
    this.toolbar = toolbar;
    this.tvCommunityArea = tvCommunityArea;
    this.tvOfficialCount = tvOfficialCount;
    this.tvPlayerCount = tvPlayerCount;
    this.tvSubCounty = tvSubCounty;
    this.tvTeamName = tvTeamName;
    this.tvWard = tvWard;
  }

  /**
   * Returns the same CoordinatorLayout object that bind received, not a new view.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no parent to resolve against,
   * and nothing is attached.
   */
  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so parent only supplies layout params here. The
   * view is added to parent separately, and only when attachToParent is true. bind runs after that
   * add, so a missing view throws with the root already in parent.
   */
  @NonNull
  public static ActivityConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Tries the eleven ids in a fixed order and stops at the first one not found, so the exception
   * names only that id. For example, if both tv_ward and btn_back are absent, the message names
   * btn_back.
   */
  @NonNull
  public static ActivityConfirmationBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    // Every successful path returns from inside the block, so control reaches the code after it
    // only through a break.
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_confirmation;
      RecyclerView rvConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (rvConfirmation == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_community_area;
      TextView tvCommunityArea = ViewBindings.findChildViewById(rootView, id);
      if (tvCommunityArea == null) {
        break missingId;
      }

      id = R.id.tv_official_count;
      TextView tvOfficialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialCount == null) {
        break missingId;
      }

      id = R.id.tv_player_count;
      TextView tvPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCount == null) {
        break missingId;
      }

      id = R.id.tv_sub_county;
      TextView tvSubCounty = ViewBindings.findChildViewById(rootView, id);
      if (tvSubCounty == null) {
        break missingId;
      }

      id = R.id.tv_team_name;
      TextView tvTeamName = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamName == null) {
        break missingId;
      }

      id = R.id.tv_ward;
      TextView tvWard = ViewBindings.findChildViewById(rootView, id);
      if (tvWard == null) {
        break missingId;
      }

      // rootView is cast rather than looked up, so the root itself must be a CoordinatorLayout or
      // a ClassCastException is thrown.
      return new ActivityConfirmationBinding((CoordinatorLayout) rootView, btnBack, btnConfirm,
          progressBar, rvConfirmation, toolbar, tvCommunityArea, tvOfficialCount, tvPlayerCount,
          tvSubCounty, tvTeamName, tvWard);
    }
    // getResourceName gives the full name in the form package:id/entry, so the message names the
    // view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull promise of bind for every caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
