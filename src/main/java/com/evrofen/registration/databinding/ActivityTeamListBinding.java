/*
 * Binds the team list layout's back button, team list, toolbar and count label to final fields.
 * Both inflate overloads inflate the layout and then call bind. bind finds the four views by id
 * under the CoordinatorLayout root, returning a binding only when all are present.
 */
package com.evrofen.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class ActivityTeamListBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final RecyclerView rvTeams;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvTeamCount;

  /**
   * Reached only through bind, so no field can be null.
   */
  private ActivityTeamListBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull RecyclerView rvTeams,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvTeamCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.rvTeams = rvTeams;
    this.toolbar = toolbar;
    this.tvTeamCount = tvTeamCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told never to attach. addView runs only when attachToParent is true, and then
   * before bind.
   */
  @NonNull
  public static ActivityTeamListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_team_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btn_back, rv_teams, toolbar, tv_team_count in that order. A layout without toolbar and
   * tv_team_count reports toolbar.
   */
  @NonNull
  public static ActivityTeamListBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.btn_back;
      MaterialButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.rv_teams;
      RecyclerView rvTeams = ViewBindings.findChildViewById(rootView, id);
      if (rvTeams == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_team_count;
      TextView tvTeamCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTeamCount == null) {
        break missingId;
      }

      // Casts the given root, which therefore has to be a CoordinatorLayout itself.
      return new ActivityTeamListBinding((CoordinatorLayout) rootView, btnBack, rvTeams, toolbar,
          tvTeamCount);
    }
    // Looks up the package:id/entry name of the id that failed so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
