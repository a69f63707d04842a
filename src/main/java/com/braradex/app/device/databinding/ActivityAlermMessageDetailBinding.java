/*
 * Holds direct references to the views of the activity_alerm_message_detail layout, so callers
 * reach each one without repeated lookups. A caller gets an instance from inflate, which builds
 * the layout and hands its root to bind, or by calling bind on a view tree that is already
 * inflated. bind looks up all twenty-three child IDs in a fixed order and builds the object only
 * when every one is found, so every public field of a returned instance is non-null. The
 * constructor is private, so bind is the single place where instances are created.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.view.LoadingView;

/**
 * All view fields are final and the tree is never searched again after bind, so if views are later
 * removed or replaced the fields still point at the views found at bind time.
 */
public final class ActivityAlermMessageDetailBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is ConstraintLayout because
   * bind casts the given root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as AppCompatTextView, not a button class like most btn fields, so the layout must
   * declare a text view at btn_back or the assignment in bind fails.
   */
  @NonNull
  public final AppCompatTextView btnBack;

  /**
   * The btnControl buttons are separate views from the similarly named btnMute, btnScreenRecord
   * and btnScreenShot below, each bound from its own ID (btn_control_mute versus btn_mute), so
   * changing one does not touch the other.
   */
  @NonNull
  public final AppCompatImageButton btnControlDownload;

  @NonNull
  public final AppCompatImageButton btnControlMute;

  @NonNull
  public final AppCompatImageButton btnControlScreenRecord;

  @NonNull
  public final AppCompatImageButton btnControlScreenShot;

  /**
   * A FrameLayout rather than a button; icDownload is bound separately by its own ID, so the
   * download icon is changed through that field.
   */
  @NonNull
  public final FrameLayout btnDownload;

  @NonNull
  public final AppCompatImageButton btnMute;

  @NonNull
  public final AppCompatImageButton btnPlay;

  @NonNull
  public final AppCompatImageButton btnScreenChange;

  @NonNull
  public final AppCompatImageButton btnScreenRecord;

  @NonNull
  public final AppCompatImageButton btnScreenShot;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout controlBar;

  @NonNull
  public final AppCompatImageView icDownload;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast, and the layout
   * may use any view class under icon_record.
   */
  @NonNull
  public final View iconRecord;

  /**
   * Despite its prefix this is a text view, not a LinearLayout; llRecordStatus is the
   * LinearLayout.
   */
  @NonNull
  public final AppCompatTextView llError;

  @NonNull
  public final LinearLayout llRecordStatus;

  @NonNull
  public final LoadingView loading;

  @NonNull
  public final AppCompatTextView recordTime;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout topControlBar;

  @NonNull
  public final FrameLayout videoContent;

  @NonNull
  public final AppCompatImageView videoImage;

  private ActivityAlermMessageDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnBack, @NonNull AppCompatImageButton btnControlDownload,
      @NonNull AppCompatImageButton btnControlMute,
      @NonNull AppCompatImageButton btnControlScreenRecord,
      @NonNull AppCompatImageButton btnControlScreenShot, @NonNull FrameLayout btnDownload,
      @NonNull AppCompatImageButton btnMute, @NonNull AppCompatImageButton btnPlay,
      @NonNull AppCompatImageButton btnScreenChange,
      @NonNull AppCompatImageButton btnScreenRecord,
      @NonNull AppCompatImageButton btnScreenShot, @NonNull ConstraintLayout contentLayout,
      @NonNull ConstraintLayout controlBar, @NonNull AppCompatImageView icDownload,
      @NonNull View iconRecord, @NonNull AppCompatTextView llError,
      @NonNull LinearLayout llRecordStatus, @NonNull LoadingView loading,
      @NonNull AppCompatTextView recordTime, @NonNull TitleBar titleBar,
      @NonNull FrameLayout topControlBar, @NonNull FrameLayout videoContent,
      @NonNull AppCompatImageView videoImage) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnControlDownload = btnControlDownload;
    this.btnControlMute = btnControlMute;
    this.btnControlScreenRecord = btnControlScreenRecord;
    this.btnControlScreenShot = btnControlScreenShot;
    this.btnDownload = btnDownload;
    this.btnMute = btnMute;
    this.btnPlay = btnPlay;
    this.btnScreenChange = btnScreenChange;
    this.btnScreenRecord = btnScreenRecord;
    this.btnScreenShot = btnScreenShot;
    this.contentLayout = contentLayout;
    this.controlBar = controlBar;
    this.icDownload = icDownload;
    this.iconRecord = iconRecord;
    this.llError = llError;
    this.llRecordStatus = llRecordStatus;
    this.loading = loading;
    this.recordTime = recordTime;
    this.titleBar = titleBar;
    this.topControlBar = topControlBar;
    this.videoContent = videoContent;
    this.videoImage = videoImage;
  }

  /**
   * Returns the exact view passed to bind, which is the view to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root gets no layout params from one, so the root's layout_ attributes have
   * no effect; use the three-argument form when they must apply.
   */
  @NonNull
  public static ActivityAlermMessageDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlermMessageDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of parent, which is what
    // bind needs, while parent still supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_alerm_message_detail, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup searches below rootView; if a view exists under an ID but is a different class
   * than the local variable, the assignment throws ClassCastException rather than the missing-view
   * error. Because lookups run in the listed order, only the first missing ID in that order is
   * reported even if several are absent.
   */
  @NonNull
  public static ActivityAlermMessageDetailBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out and is reported by ID.
    int id;
    // id is declared outside the block so it still holds the failing ID after a break; for
    // example, if btn_back is found but btn_control_download is not, id equals
    // R.id.btn_control_download when control reaches the throw.
    missingId: {
      id = R.id.btn_back;
      AppCompatTextView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_control_download;
      AppCompatImageButton btnControlDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnControlDownload == null) {
        break missingId;
      }

      id = R.id.btn_control_mute;
      AppCompatImageButton btnControlMute = ViewBindings.findChildViewById(rootView, id);
      if (btnControlMute == null) {
        break missingId;
      }

      id = R.id.btn_control_screen_record;
      AppCompatImageButton btnControlScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnControlScreenRecord == null) {
        break missingId;
      }

      id = R.id.btn_control_screen_shot;
      AppCompatImageButton btnControlScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (btnControlScreenShot == null) {
        break missingId;
      }

      id = R.id.btn_download;
      FrameLayout btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_mute;
      AppCompatImageButton btnMute = ViewBindings.findChildViewById(rootView, id);
      if (btnMute == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_screen_change;
      AppCompatImageButton btnScreenChange = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenChange == null) {
        break missingId;
      }

      id = R.id.btn_screen_record;
      AppCompatImageButton btnScreenRecord = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenRecord == null) {
        break missingId;
      }

      id = R.id.btn_screen_shot;
      AppCompatImageButton btnScreenShot = ViewBindings.findChildViewById(rootView, id);
      if (btnScreenShot == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.control_bar;
      ConstraintLayout controlBar = ViewBindings.findChildViewById(rootView, id);
      if (controlBar == null) {
        break missingId;
      }

      id = R.id.ic_download;
      AppCompatImageView icDownload = ViewBindings.findChildViewById(rootView, id);
      if (icDownload == null) {
        break missingId;
      }

      id = R.id.icon_record;
      View iconRecord = ViewBindings.findChildViewById(rootView, id);
      if (iconRecord == null) {
        break missingId;
      }

      id = R.id.ll_error;
      AppCompatTextView llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_record_status;
      LinearLayout llRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRecordStatus == null) {
        break missingId;
      }

      id = R.id.loading;
      LoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.record_time;
      AppCompatTextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      // The title bar ID comes from the core common module's R, not this module's, so the layout
      // must use that shared ID for the lookup to match.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.top_control_bar;
      FrameLayout topControlBar = ViewBindings.findChildViewById(rootView, id);
      if (topControlBar == null) {
        break missingId;
      }

      id = R.id.video_content;
      FrameLayout videoContent = ViewBindings.findChildViewById(rootView, id);
      if (videoContent == null) {
        break missingId;
      }

      id = R.id.video_image;
      AppCompatImageView videoImage = ViewBindings.findChildViewById(rootView, id);
      if (videoImage == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException even
      // though all children were found.
      return new ActivityAlermMessageDetailBinding((ConstraintLayout) rootView, btnBack,
          btnControlDownload, btnControlMute, btnControlScreenRecord, btnControlScreenShot,
          btnDownload, btnMute, btnPlay, btnScreenChange, btnScreenRecord, btnScreenShot,
          contentLayout, controlBar, icDownload, iconRecord, llError, llRecordStatus, loading,
          recordTime, titleBar, topControlBar, videoContent, videoImage);
    }
    // Reached only through a break; getResourceName gives the full package:type/entry name, so the
    // message also shows which module's ID is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
