/*
 * Binds the main layout's toolbar, background image and three buttons to final fields, so callers
 * reach them without repeated lookups. inflate creates the view tree and hands it to bind. bind
 * resolves the five ids under the CoordinatorLayout root and fails at once if any of them is
 * absent.
 */
package com.evrofen.registration.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.evrofen.registration.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final MaterialButton btnNewRegistration;

  @NonNull
  public final MaterialButton btnSync;

  @NonNull
  public final MaterialButton btnViewTeams;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this private constructor, after each view has passed its null check.
   */
  private ActivityMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView bgImage,
      @NonNull MaterialButton btnNewRegistration, @NonNull MaterialButton btnSync,
      @NonNull MaterialButton btnViewTeams, @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.btnNewRegistration = btnNewRegistration;
    this.btnSync = btnSync;
    this.btnViewTeams = btnViewTeams;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent decides only whether parent.addView runs. The inflater itself never attaches,
   * so the view is added at most once.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order bg_image, btn_new_registration, btn_sync, btn_view_teams, toolbar,
   * and the first null breaks out. With btn_sync and toolbar both absent, the error names
   * btn_sync.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // On a missing view, id holds its resource id when the block is left.
    int id;
    missingId: {
      id = R.id.bg_image;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.btn_new_registration;
      MaterialButton btnNewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (btnNewRegistration == null) {
        break missingId;
      }

      id = R.id.btn_sync;
      MaterialButton btnSync = ViewBindings.findChildViewById(rootView, id);
      if (btnSync == null) {
        break missingId;
      }

      id = R.id.btn_view_teams;
      MaterialButton btnViewTeams = ViewBindings.findChildViewById(rootView, id);
      if (btnViewTeams == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is not searched for but cast, so a root of any other type than CoordinatorLayout
      // ends in ClassCastException even when all five children are found.
      return new ActivityMainBinding((CoordinatorLayout) rootView, bgImage, btnNewRegistration,
          btnSync, btnViewTeams, toolbar);
    }
    // Converts the numeric id left by the break into its full resource name of the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
