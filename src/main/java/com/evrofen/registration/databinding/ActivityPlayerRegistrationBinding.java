/*
 * Exposes the player registration layout as typed fields: back and next buttons, a floating add
 * button, the player list, a toolbar and a count label. inflate builds the layout from its
 * resource and passes the root to bind. bind is also usable on its own and looks each of the six
 * views up by id beneath a CoordinatorLayout root. An instance either has every field filled or is
 * never created.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evrofen.registration.R;

public final class ActivityPlayerRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FloatingActionButton fabAddPlayer;

  @NonNull
  public final RecyclerView rvPlayers;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvPlayerCount;

  /**
   * Private constructor fed only by bind, after each argument has been checked against null.
   */
  private ActivityPlayerRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnNext,
      @NonNull FloatingActionButton fabAddPlayer, @NonNull RecyclerView rvPlayers,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvPlayerCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.fabAddPlayer = fabAddPlayer;
    this.rvPlayers = rvPlayers;
    this.toolbar = toolbar;
    this.tvPlayerCount = tvPlayerCount;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayerRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the new root stands alone.
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches on its own. When attachToParent is true, addView does it once, and a
   * missing child still throws after that add.
   */
  @NonNull
  public static ActivityPlayerRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_player_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order of lookups: btn_back, btn_next, fab_add_player, rv_players, toolbar, tv_player_count. If
   * rv_players and tv_player_count are both missing, only rv_players appears in the error, because
   * the first null breaks out.
   */
  @NonNull
  public static ActivityPlayerRegistrationBinding bind(@NonNull View rootView) {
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

      id = R.id.fab_add_player;
      FloatingActionButton fabAddPlayer = ViewBindings.findChildViewById(rootView, id);
      if (fabAddPlayer == null) {
        break missingId;
      }

      id = R.id.rv_players;
      RecyclerView rvPlayers = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_player_count;
      TextView tvPlayerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerCount == null) {
        break missingId;
      }

      // A root whose children all match but which is not a CoordinatorLayout fails here with
      // ClassCastException.
      return new ActivityPlayerRegistrationBinding((CoordinatorLayout) rootView, btnBack, btnNext,
          fabAddPlayer, rvPlayers, toolbar, tvPlayerCount);
    }
    // The id still held from the failed step is turned into its package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins a fixed prefix to that name, for example ending in id/rv_players.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
