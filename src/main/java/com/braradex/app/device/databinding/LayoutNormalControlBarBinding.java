/*
 * Binds the layout_normal_control_bar layout, a ConstraintLayout root holding a
 * BatteryProgressView, an image button and three text views, and exposes each as a public final
 * field. Both inflate methods inflate that layout and pass the root to bind, and callers with a
 * view already inflated call bind directly. bind looks the five children up in a fixed order and
 * returns an instance only when all five exist. Otherwise it throws, naming the first child it
 * could not find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.view.BatteryProgressView;

public final class LayoutNormalControlBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field is typed as BatteryProgressView, so the layout element with this id must be that
   * class or a subclass. If it is not, the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final AppCompatImageButton btnScreenChange;

  /**
   * btnSpeed is an AppCompatTextView rather than a button class, so its element in the layout must
   * be a text view of that type.
   */
  @NonNull
  public final AppCompatTextView btnSpeed;

  @NonNull
  public final AppCompatTextView tvFps;

  @NonNull
  public final AppCompatTextView tvNetworkSpeed;

  private LayoutNormalControlBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryProgressView batteryProgress,
      @NonNull AppCompatImageButton btnScreenChange, @NonNull AppCompatTextView btnSpeed,
      @NonNull AppCompatTextView tvFps, @NonNull AppCompatTextView tvNetworkSpeed) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.btnScreenChange = btnScreenChange;
    this.btnSpeed = btnSpeed;
    this.tvFps = tvFps;
    this.tvNetworkSpeed = tvNetworkSpeed;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNormalControlBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNormalControlBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_normal_control_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNormalControlBarBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.battery_progress;
      BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.btn_screen_change;
      AppCompatImageButton btnScreenChange = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenChange == null) {
        break missingId;
      }

      id = R.id.btn_speed;
      AppCompatTextView btnSpeed = ViewBindings.findChildViewById(rootView, id);
      if (btnSpeed == null) {
        break missingId;
      }

      // Example: if battery_progress, btn_screen_change and btn_speed are found but tv_fps is not,
      // id is R.id.tv_fps at the break and tv_network_speed is never searched.
      id = R.id.tv_fps;
      AppCompatTextView tvFps = ViewBindings.findChildViewById(rootView, id);
      if (tvFps == null) {
        break missingId;
      }

      id = R.id.tv_network_speed;
      AppCompatTextView tvNetworkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvNetworkSpeed == null) {
        break missingId;
      }

      // The constructor gets all five views in the order the lookups ran. The root cast throws
      // unless the root is a ConstraintLayout.
      return new LayoutNormalControlBarBinding((ConstraintLayout) rootView, batteryProgress,
          btnScreenChange, btnSpeed, tvFps, tvNetworkSpeed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
