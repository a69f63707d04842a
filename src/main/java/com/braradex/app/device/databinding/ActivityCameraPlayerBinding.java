/*
 * Holds typed references to the views of the camera player layout, so callers need no lookups of
 * their own. Both inflate methods end in bind, and a caller that already has an inflated root can
 * call bind directly. bind finds fifteen views by id in a fixed order and wraps the port control
 * view in its own binding. It builds an instance only when every lookup succeeds; otherwise it
 * throws, naming the first id that was not found. All fields are final and set once in the private
 * constructor.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.app.device.view.PlayerView;
import com.braradex.core.ui.view.BatteryProgressView;
import com.lihang.ShadowLayout;

public final class ActivityCameraPlayerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind fills it by casting the root it was given to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BatteryProgressView batteryProgress;

  @NonNull
  public final ShadowLayout bottomNav;

  @NonNull
  public final AppCompatImageButton btnScreenChange;

  @NonNull
  public final AppCompatTextView btnSpeed;

  @NonNull
  public final TabLayout camTab;

  @NonNull
  public final ConstraintLayout floatInfo;

  @NonNull
  public final FrameLayout llNetworkLose;

  @NonNull
  public final PlayerView playerView;

  /**
   * Unlike the other fields this is a nested binding, not a view; bind builds it from the view
   * found under R.id.port_control.
   */
  @NonNull
  public final LayoutCameraPortControlBinding portControl;

  /**
   * Its id comes from the shared core common resources rather than this module's R, so the layout
   * must use that id for the lookup to succeed.
   */
  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFps;

  @NonNull
  public final AppCompatTextView tvNetworkSpeed;

  @NonNull
  public final FrameLayout videoContent;

  @NonNull
  public final AppCompatImageView videoShotShow;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which passes each argument after checking it is
   * non-null; the constructor itself does no checks.
   */
  private ActivityCameraPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull BatteryProgressView batteryProgress, @NonNull ShadowLayout bottomNav,
      @NonNull AppCompatImageButton btnScreenChange, @NonNull AppCompatTextView btnSpeed,
      @NonNull TabLayout camTab, @NonNull ConstraintLayout floatInfo,
      @NonNull FrameLayout llNetworkLose, @NonNull PlayerView playerView,
      @NonNull LayoutCameraPortControlBinding portControl, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvFps, @NonNull AppCompatTextView tvNetworkSpeed,
      @NonNull FrameLayout videoContent, @NonNull AppCompatImageView videoShotShow,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.batteryProgress = batteryProgress;
    this.bottomNav = bottomNav;
    this.btnScreenChange = btnScreenChange;
    this.btnSpeed = btnSpeed;
    this.camTab = camTab;
    this.floatInfo = floatInfo;
    this.llNetworkLose = llNetworkLose;
    this.playerView = playerView;
    this.portControl = portControl;
    this.titleBar = titleBar;
    this.tvFps = tvFps;
    this.tvNetworkSpeed = tvNetworkSpeed;
    this.videoContent = videoContent;
    this.videoShotShow = videoShotShow;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root passed to bind, already typed as ConstraintLayout so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to resolve the root's layout parameters
    // against, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching,
    // when asked for, happens on the next line.
    View root = inflater.inflate(R.layout.activity_camera_player, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup sets id before searching, and a null result breaks out of the labeled block,
   * skipping the constructor. If battery_progress is found but bottom_nav is not, id still holds
   * R.id.bottom_nav at the break, so the error names that view and no later view is checked.
   */
  @NonNull
  public static ActivityCameraPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the block so the value it holds at the break survives and names the missing
    // view.
    int id;
    missingId: {
      id = R.id.battery_progress;
      BatteryProgressView batteryProgress = ViewBindings.findChildViewById(rootView, id);
      if (batteryProgress == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      ShadowLayout bottomNav = ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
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

      id = R.id.cam_tab;
      TabLayout camTab = ViewBindings.findChildViewById(rootView, id);
      if (camTab == null) {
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
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.port_control;
      // Kept as a plain View because it is handed to LayoutCameraPortControlBinding.bind rather
      // than stored.
      View portControl = ViewBindings.findChildViewById(rootView, id);
      if (portControl == null) {
        break missingId;
      }
      LayoutCameraPortControlBinding binding_portControl = LayoutCameraPortControlBinding.bind(portControl);

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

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

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails here with
      // ClassCastException, even after every lookup has passed.
      return new ActivityCameraPlayerBinding((ConstraintLayout) rootView, batteryProgress,
          bottomNav, btnScreenChange, btnSpeed, camTab, floatInfo, llNetworkLose, playerView,
          binding_portControl, titleBar, tvFps, tvNetworkSpeed, videoContent, videoShotShow,
          viewPager);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
