/*
 * Turns the cruise-track layout into an object whose typed fields hold two text buttons, a shadow
 * tip box, a list, a plain View, a title bar, and a name editor with its title text. inflate
 * builds the tree from R.layout.activity_cruise_track and then calls bind, and bind can also be
 * called on an existing tree. bind finds all eight children by id before it builds the instance,
 * so every field is non-null once construction succeeds.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;
import com.lihang.ShadowLayout;

public final class ActivityCruiseTrackBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same view that bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnAddPsp;

  @NonNull
  public final AppCompatTextView btnGoSetup;

  @NonNull
  public final ShadowLayout hlAddPspTip;

  @NonNull
  public final RecyclerView list;

  /**
   * Typed only as View, so callers get just View members unless they cast it.
   */
  @NonNull
  public final View llLine;

  @NonNull
  public final TitleBar titleBar;

  /**
   * XEditText comes from the core ui module, and the layout must declare that exact class under
   * track_name.
   */
  @NonNull
  public final XEditText trackName;

  @NonNull
  public final AppCompatTextView trackNameTitle;

  private ActivityCruiseTrackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnAddPsp, @NonNull AppCompatTextView btnGoSetup,
      @NonNull ShadowLayout hlAddPspTip, @NonNull RecyclerView list, @NonNull View llLine,
      @NonNull TitleBar titleBar, @NonNull XEditText trackName,
      @NonNull AppCompatTextView trackNameTitle) {
    this.rootView = rootView;
    this.btnAddPsp = btnAddPsp;
    this.btnGoSetup = btnGoSetup;
    this.hlAddPspTip = hlAddPspTip;
    this.list = list;
    this.llLine = llLine;
    this.titleBar = titleBar;
    this.trackName = trackName;
    this.trackNameTitle = trackNameTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCruiseTrackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCruiseTrackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and calls addView itself only when attachToParent is true, so parent must
    // then be non-null.
    View root = inflater.inflate(R.layout.activity_cruise_track, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCruiseTrackBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in field-name order from btnAddPsp to trackNameTitle. The first null ends the
      // search, so a layout missing several views reports only the earliest one in this order.
      id = R.id.btn_add_psp;
      AppCompatTextView btnAddPsp = ViewBindings.findChildViewById(rootView, id);
      if (btnAddPsp == null) {
        break missingId;
      }

      id = R.id.btn_go_setup;
      AppCompatTextView btnGoSetup = ViewBindings.findChildViewById(rootView, id);
      if (btnGoSetup == null) {
        break missingId;
      }

      id = R.id.hl_add_psp_tip;
      ShadowLayout hlAddPspTip = ViewBindings.findChildViewById(rootView, id);
      if (hlAddPspTip == null) {
        break missingId;
      }

      // Uses the platform list id, not one declared by this module.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_line;
      View llLine = ViewBindings.findChildViewById(rootView, id);
      if (llLine == null) {
        break missingId;
      }

      // The title bar id comes from the core common module's R class, not from this module's.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.track_name;
      XEditText trackName = ViewBindings.findChildViewById(rootView, id);
      if (trackName == null) {
        break missingId;
      }

      id = R.id.track_name_title;
      AppCompatTextView trackNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (trackNameTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root, or it throws ClassCastException after all lookups
      // have succeeded.
      return new ActivityCruiseTrackBinding((ConstraintLayout) rootView, btnAddPsp, btnGoSetup,
          hlAddPspTip, list, llLine, titleBar, trackName, trackNameTitle);
    }
    // id still holds the lookup that failed. If only track_name is absent, the exception names
    // track_name and reports no other view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
