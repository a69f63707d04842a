/*
 * Gives typed access to the views of the layout_player_view layout, so callers don't have to look
 * each one up by id. Both inflate overloads build the view tree and pass its root to bind, and
 * callers can also call bind directly on a tree that already exists. bind looks up all twelve
 * child views in a fixed order and creates the object only if every lookup succeeds, so every
 * public field is non-null. The root must be a ConstraintLayout, and getRoot returns it for
 * attaching elsewhere.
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

import com.braradex.app.device.R;

public final class LayoutPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnError;

  @NonNull
  public final AppCompatImageButton btnPlay;

  @NonNull
  public final AppCompatImageView errorIcon;

  @NonNull
  public final AppCompatTextView errorText;

  /**
   * Typed as plain View, so the layout may put any view class under icon_record without bind
   * failing on a cast.
   */
  @NonNull
  public final View iconRecord;

  @NonNull
  public final LinearLayout llError;

  @NonNull
  public final LinearLayout llRecordStatus;

  @NonNull
  public final AppCompatImageView loading;

  @NonNull
  public final LinearLayout loadingContent;

  @NonNull
  public final AppCompatImageView playShot;

  @NonNull
  public final AppCompatTextView recordTime;

  @NonNull
  public final FrameLayout videoPlayer;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private LayoutPlayerViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnError, @NonNull AppCompatImageButton btnPlay,
      @NonNull AppCompatImageView errorIcon, @NonNull AppCompatTextView errorText,
      @NonNull View iconRecord, @NonNull LinearLayout llError,
      @NonNull LinearLayout llRecordStatus, @NonNull AppCompatImageView loading,
      @NonNull LinearLayout loadingContent, @NonNull AppCompatImageView playShot,
      @NonNull AppCompatTextView recordTime, @NonNull FrameLayout videoPlayer) {
    this.rootView = rootView;
    this.btnError = btnError;
    this.btnPlay = btnPlay;
    this.errorIcon = errorIcon;
    this.errorText = errorText;
    this.iconRecord = iconRecord;
    this.llError = llError;
    this.llRecordStatus = llRecordStatus;
    this.loading = loading;
    this.loadingContent = loadingContent;
    this.playShot = playShot;
    this.recordTime = recordTime;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params to the inflater, and the attach is done below; parent
    // must be non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayerViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so when a lookup returns null id still names that view; if
    // play_shot is absent, the error names play_shot and the last two lookups never run.
    missingId: {
      id = R.id.btn_error;
      // findChildViewById searches the views below rootView, not rootView itself, and returns null
      // when none has the id; its generic result is cast to the declared type, so a view of
      // another class under btn_error throws ClassCastException.
      AppCompatTextView btnError = ViewBindings.findChildViewById(rootView, id);
      if (btnError == null) {
        break missingId;
      }

      id = R.id.btn_play;
      AppCompatImageButton btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.error_icon;
      AppCompatImageView errorIcon = ViewBindings.findChildViewById(rootView, id);
      if (errorIcon == null) {
        break missingId;
      }

      id = R.id.error_text;
      AppCompatTextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.icon_record;
      View iconRecord = ViewBindings.findChildViewById(rootView, id);
      if (iconRecord == null) {
        break missingId;
      }

      id = R.id.ll_error;
      LinearLayout llError = ViewBindings.findChildViewById(rootView, id);
      if (llError == null) {
        break missingId;
      }

      id = R.id.ll_record_status;
      LinearLayout llRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (llRecordStatus == null) {
        break missingId;
      }

      id = R.id.loading;
      AppCompatImageView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.loading_content;
      LinearLayout loadingContent = ViewBindings.findChildViewById(rootView, id);
      if (loadingContent == null) {
        break missingId;
      }

      id = R.id.play_shot;
      AppCompatImageView playShot = ViewBindings.findChildViewById(rootView, id);
      if (playShot == null) {
        break missingId;
      }

      id = R.id.record_time;
      AppCompatTextView recordTime = ViewBindings.findChildViewById(rootView, id);
      if (recordTime == null) {
        break missingId;
      }

      id = R.id.video_player;
      FrameLayout videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed; the cast throws ClassCastException if the
      // root is not a ConstraintLayout.
      return new LayoutPlayerViewBinding((ConstraintLayout) rootView, btnError, btnPlay, errorIcon,
          errorText, iconRecord, llError, llRecordStatus, loading, loadingContent, playShot,
          recordTime, videoPlayer);
    }
    // Java keeps labels and local variables apart, so this local does not clash with the block
    // label; getResourceName turns the numeric id into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
