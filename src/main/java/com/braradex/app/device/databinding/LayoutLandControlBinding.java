/*
 * Gives typed access to the nine child views of the landscape control layout, whose root is a
 * LinearLayout. inflate inflates the layout and passes the tree to bind, which resolves each child
 * by id in a fixed order. bind returns a fully populated instance or throws naming the first id it
 * could not find.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutLandControlBinding implements ViewBinding {
  /**
   * Root of the bound tree; bind casts it to LinearLayout, so a root of another type fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout btnCardPlay;

  @NonNull
  public final FrameLayout btnCloudPlay;

  @NonNull
  public final AppCompatImageView btnDownloadPhoto;

  @NonNull
  public final AppCompatImageView btnDownloadVideo;

  @NonNull
  public final AppCompatImageView btnFullScreen;

  @NonNull
  public final LinearLayout btnGroup;

  @NonNull
  public final AppCompatTextView btnHd;

  @NonNull
  public final FrameLayout btnLivePlay;

  @NonNull
  public final AppCompatImageView btnSound;

  /**
   * Private, so only bind creates instances, and it supplies a non-null view for each of the nine
   * children.
   */
  private LayoutLandControlBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout btnCardPlay, @NonNull FrameLayout btnCloudPlay,
      @NonNull AppCompatImageView btnDownloadPhoto, @NonNull AppCompatImageView btnDownloadVideo,
      @NonNull AppCompatImageView btnFullScreen, @NonNull LinearLayout btnGroup,
      @NonNull AppCompatTextView btnHd, @NonNull FrameLayout btnLivePlay,
      @NonNull AppCompatImageView btnSound) {
    this.rootView = rootView;
    this.btnCardPlay = btnCardPlay;
    this.btnCloudPlay = btnCloudPlay;
    this.btnDownloadPhoto = btnDownloadPhoto;
    this.btnDownloadVideo = btnDownloadVideo;
    this.btnFullScreen = btnFullScreen;
    this.btnGroup = btnGroup;
    this.btnHd = btnHd;
    this.btnLivePlay = btnLivePlay;
    this.btnSound = btnSound;
  }

  /**
   * Returns the root given to bind, not the parent it may have been added to.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLandControlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to generate layout params during inflation; attaching is a separate
   * addView, so parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static LayoutLandControlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_land_control, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLandControlBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one leaves the block with its id.
    int id;
    // Any break skips the return and lands on the throw, with id still holding the lookup that
    // came back null.
    missingId: {
      // Checks run in this order, so with both btn_card_play and btn_sound absent the error
      // reports btn_card_play.
      id = R.id.btn_card_play;
      FrameLayout btnCardPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCardPlay == null) {
        break missingId;
      }

      id = R.id.btn_cloud_play;
      FrameLayout btnCloudPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnCloudPlay == null) {
        break missingId;
      }

      id = R.id.btn_download_photo;
      AppCompatImageView btnDownloadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadPhoto == null) {
        break missingId;
      }

      id = R.id.btn_download_video;
      AppCompatImageView btnDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (btnDownloadVideo == null) {
        break missingId;
      }

      id = R.id.btn_full_screen;
      AppCompatImageView btnFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (btnFullScreen == null) {
        break missingId;
      }

      id = R.id.btn_group;
      // btnGroup is itself a LinearLayout found below the root; the cast on assignment throws
      // ClassCastException if a view of another class has this id.
      LinearLayout btnGroup = ViewBindings.findChildViewById(rootView, id);
      if (btnGroup == null) {
        break missingId;
      }

      id = R.id.btn_hd;
      AppCompatTextView btnHd = ViewBindings.findChildViewById(rootView, id);
      if (btnHd == null) {
        break missingId;
      }

      id = R.id.btn_live_play;
      FrameLayout btnLivePlay = ViewBindings.findChildViewById(rootView, id);
      if (btnLivePlay == null) {
        break missingId;
      }

      id = R.id.btn_sound;
      AppCompatImageView btnSound = ViewBindings.findChildViewById(rootView, id);
      if (btnSound == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeed.
      return new LayoutLandControlBinding((LinearLayout) rootView, btnCardPlay, btnCloudPlay,
          btnDownloadPhoto, btnDownloadVideo, btnFullScreen, btnGroup, btnHd, btnLivePlay,
          btnSound);
    }
    // Gives the readable package:type/entry name of the missing id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
