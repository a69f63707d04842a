/*
 * Binds a status panel layout whose root must be a ConstraintLayout holding one image view and
 * four text views. bind fetches each of them by id and stores it in a final public field. Both
 * inflate overloads reduce to bind. LayoutLiveMainBinding.bind also calls bind directly on a view
 * found inside its own layout, so these checks run as part of that larger binding too.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutLiveNetworkInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView showBattery;

  @NonNull
  public final AppCompatTextView showFrame;

  @NonNull
  public final AppCompatTextView showRecording;

  @NonNull
  public final AppCompatTextView showSpeed;

  @NonNull
  public final AppCompatTextView showWifi;

  /**
   * Private; only bind creates instances, after all five children have been found.
   */
  private LayoutLiveNetworkInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView showBattery, @NonNull AppCompatTextView showFrame,
      @NonNull AppCompatTextView showRecording, @NonNull AppCompatTextView showSpeed,
      @NonNull AppCompatTextView showWifi) {
    this.rootView = rootView;
    this.showBattery = showBattery;
    this.showFrame = showFrame;
    this.showRecording = showRecording;
    this.showSpeed = showSpeed;
    this.showWifi = showWifi;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLiveNetworkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLiveNetworkInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, then added to parent by hand when attachToParent is true, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_live_network_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLiveNetworkInfoBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup so the failure message can name it.
    int id;
    missingId: {
      // Lookups run in field order; the first id not found ends the block and is the only one
      // reported.
      id = R.id.show_battery;
      AppCompatImageView showBattery = ViewBindings.findChildViewById(rootView, id);
      if (showBattery == null) {
        break missingId;
      }

      id = R.id.show_frame;
      AppCompatTextView showFrame = ViewBindings.findChildViewById(rootView, id);
      if (showFrame == null) {
        break missingId;
      }

      id = R.id.show_recording;
      AppCompatTextView showRecording = ViewBindings.findChildViewById(rootView, id);
      if (showRecording == null) {
        break missingId;
      }

      id = R.id.show_speed;
      AppCompatTextView showSpeed = ViewBindings.findChildViewById(rootView, id);
      if (showSpeed == null) {
        break missingId;
      }

      id = R.id.show_wifi;
      AppCompatTextView showWifi = ViewBindings.findChildViewById(rootView, id);
      if (showWifi == null) {
        break missingId;
      }

      // Because of this cast, the nested view passed in by LayoutLiveMainBinding must be a
      // ConstraintLayout, or a ClassCastException is thrown.
      return new LayoutLiveNetworkInfoBinding((ConstraintLayout) rootView, showBattery, showFrame,
          showRecording, showSpeed, showWifi);
    }
    // Reached only after a break; turns the failed id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
