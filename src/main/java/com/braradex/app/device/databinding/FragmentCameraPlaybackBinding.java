/*
 * Binds the camera playback fragment layout and pairs a player view and video frame with battery,
 * fps and network-speed read-outs, a speed button, a screen-change button and further frame and
 * image views. Two children are included layouts with their own bindings: back_container goes to
 * FragmentCamPlayBackBinding.bind and port_control goes to LayoutCameraPortControlBinding.bind.
 * Building this object therefore also builds both of those. bind walks the ids in a fixed order
 * and throws on the first required view it cannot find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.app.device.view.PlayerView;
import com.braradex.core.ui.view.BatteryProgressView;

public final class FragmentCameraPlaybackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds the nested binding, not the raw view. The included layout's root is reached
   * through backContainer.getRoot().
   */
  @NonNull
  public final FragmentCamPlayBackBinding backContainer;

  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final AppCompatImageButton btnScreenChange;

  @NonNull
  public final AppCompatTextView btnSpeed;

  @NonNull
  public final ConstraintLayout floatInfo;

  @NonNull
  public final FrameLayout llNetworkLose;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final LayoutCameraPortControlBinding portControl;

  @NonNull
  public final AppCompatTextView tvFps;

  @NonNull
  public final AppCompatTextView tvNetworkSpeed;

  @NonNull
  public final FrameLayout videoContent;

  @NonNull
  public final AppCompatImageView videoShotShow;

  private FragmentCameraPlaybackBinding(@NonNull ConstraintLayout rootView,
      @NonNull FragmentCamPlayBackBinding backContainer,
      @NonNull BatteryProgressView batteryProgress,
      @NonNull AppCompatImageButton btnScreenChange, @NonNull AppCompatTextView btnSpeed,
      @NonNull ConstraintLayout floatInfo, @NonNull FrameLayout llNetworkLose,
      @NonNull PlayerView playerView, @NonNull LayoutCameraPortControlBinding portControl,
      @NonNull AppCompatTextView tvFps, @NonNull AppCompatTextView tvNetworkSpeed,
      @NonNull FrameLayout videoContent, @NonNull AppCompatImageView videoShotShow) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.batteryProgress = batteryProgress;
    this.btnScreenChange = btnScreenChange;
    this.btnSpeed = btnSpeed;
    this.floatInfo = floatInfo;
    this.llNetworkLose = llNetworkLose;
    this.playerView = playerView;
    this.portControl = portControl;
    this.tvFps = tvFps;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.videoContent = videoContent;
    this.videoShotShow = videoShotShow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraPlaybackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the root keeps its XML layout parameters.
    // Attaching, if requested, follows as a separate step.
    View root = inflater.inflate(R.layout.fragment_camera_playback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraPlaybackBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, so a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.back_container;
      // At this level only the included layout's root id is known, so it is found as a plain View.
      // Its own children are resolved by the nested bind.
      View backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a missing child inside
      // back_container throws from FragmentCamPlayBackBinding with that child's id. For example,
      // with back_container present but its time_ruler absent, the message names time_ruler, and
      // battery_progress is never checked.
      FragmentCamPlayBackBinding binding_backContainer = FragmentCamPlayBackBinding.bind(backContainer);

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

      id = R.id.float_info;
      ConstraintLayout floatInfo = ViewBindings.findChildViewById(rootView, id);
      if (floatInfo == null) {
        break missingId;
      }

      id = R.id.ll_network_lose;
      FrameLayout llNetworkLose = ViewBindings.findChildViewById(rootView, id);
      if (llNetworkLose == null) {
        break missingId;
      }

      id = R.id.player_view;
      // PlayerView is this module's own view class. The layout element must be that class, or the
      // assignment throws ClassCastException.
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.port_control;
      View portControl = ViewBindings.findChildViewById(rootView, id);
      if (portControl == null) {
        break missingId;
      }
      // The port_control view is handed to its own binding class at this point in the sequence,
      // before tv_fps and the remaining views are looked up.
      LayoutCameraPortControlBinding binding_portControl = LayoutCameraPortControlBinding.bind(portControl);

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

      id = R.id.video_content;
      FrameLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_shot_show;
      AppCompatImageView videoShotShow = ViewBindings.findChildViewById(rootView, id);
      if (videoShotShow == null) {
        break missingId;
      }

      // The nested bindings, not the raw views found for back_container and port_control, are
      // passed to the constructor.
      return new FragmentCameraPlaybackBinding((ConstraintLayout) rootView, binding_backContainer,
          batteryProgress, btnScreenChange, btnSpeed, floatInfo, llNetworkLose, playerView,
          binding_portControl, tvFps, tvNetworkSpeed, videoContent, videoShotShow);
    }
    // This error path is reached only for views looked up directly in this layout. Failures inside
    // the two nested layouts throw from their own bind methods.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
