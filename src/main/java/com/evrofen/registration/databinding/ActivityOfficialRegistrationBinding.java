/*
 * Holds typed references into the official registration layout: back and next buttons, a floating
 * add button, a list, a toolbar and a count label. Both inflate overloads create the tree and
 * route it through bind, which also serves callers holding a view that already exists. bind either
 * returns a binding with all six views found or throws. Nothing beyond these final view fields and
 * the root is stored.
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

public final class ActivityOfficialRegistrationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MaterialButton btnBack;

  @NonNull
  public final MaterialButton btnNext;

  @NonNull
  public final FloatingActionButton fabAddOfficial;

  @NonNull
  public final RecyclerView rvOfficials;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final TextView tvOfficialCount;

  private ActivityOfficialRegistrationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialButton btnBack, @NonNull MaterialButton btnNext,
      @NonNull FloatingActionButton fabAddOfficial, @NonNull RecyclerView rvOfficials,
      @NonNull MaterialToolbar toolbar, @NonNull TextView tvOfficialCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.fabAddOfficial = fabAddOfficial;
    this.rvOfficials = rvOfficials;
    this.toolbar = toolbar;
    this.tvOfficialCount = tvOfficialCount;
  }

  /**
   * Each call returns the same root object that was stored when bind ran.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): no parent supplies layout params, and nothing is
   * attached.
   */
  @NonNull
  public static ActivityOfficialRegistrationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent with attachToParent false still supplies layout params while leaving the
   * view detached. Passing true adds the view exactly once, through addView, before binding.
   */
  @NonNull
  public static ActivityOfficialRegistrationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_official_registration, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The six ids are tried in the order btn_back, btn_next, fab_add_official, rv_officials,
   * toolbar, tv_official_count. Only the first one missing is reported, so a layout lacking every
   * view reports btn_back.
   */
  @NonNull
  public static ActivityOfficialRegistrationBinding bind(@NonNull View rootView) {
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

      id = R.id.fab_add_official;
      FloatingActionButton fabAddOfficial = ViewBindings.findChildViewById(rootView, id);
      if (fabAddOfficial == null) {
        break missingId;
      }

      id = R.id.rv_officials;
      RecyclerView rvOfficials = ViewBindings.findChildViewById(rootView, id);
      if (rvOfficials == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_official_count;
      TextView tvOfficialCount = ViewBindings.findChildViewById(rootView, id);
      if (tvOfficialCount == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a CoordinatorLayout itself, not merely to
      // contain one.
      return new ActivityOfficialRegistrationBinding((CoordinatorLayout) rootView, btnBack, btnNext,
          fabAddOfficial, rvOfficials, toolbar, tvOfficialCount);
    }
    // Turns the id left by the break into a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null keeps every binding that does get returned complete.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
