/*
 * Wraps the activity_bird_ident layout with one final field per required child, including a
 * RecyclerView, two CardViews, an image view and a ConstraintLayout named btnUpload. inflate
 * creates the tree and passes its root to bind. bind finds the nine children in the order written
 * and builds the object only when all are present; otherwise it throws, naming the first missing
 * ID.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivityBirdIdentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView aiList;

  @NonNull
  public final CardView aiResult;

  @NonNull
  public final AppCompatTextView birdUploadTips;

  @NonNull
  public final ConstraintLayout btnUpload;

  @NonNull
  public final AppCompatTextView identifying;

  @NonNull
  public final AppCompatImageView photoShow;

  @NonNull
  public final AppCompatTextView resultTitle;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final CardView updateBox;

  /**
   * Private; bind is the only caller, and it passes only views it has already null-checked.
   */
  private ActivityBirdIdentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView aiList, @NonNull CardView aiResult,
      @NonNull AppCompatTextView birdUploadTips, @NonNull ConstraintLayout btnUpload,
      @NonNull AppCompatTextView identifying, @NonNull AppCompatImageView photoShow,
      @NonNull AppCompatTextView resultTitle, @NonNull TitleBar titleBar,
      @NonNull CardView updateBox) {
    this.rootView = rootView;
    this.aiList = aiList;
    this.aiResult = aiResult;
    this.birdUploadTips = birdUploadTips;
    this.btnUpload = btnUpload;
    this.identifying = identifying;
    this.photoShow = photoShow;
    this.resultTitle = resultTitle;
    this.titleBar = titleBar;
    this.updateBox = updateBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirdIdentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirdIdentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bird_ident, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent, this call throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirdIdentBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is reassigned before every lookup so that, after a break, it still holds the
    // ID whose view was absent.
    missingId: {
      id = R.id.ai_list;
      RecyclerView aiList = ViewBindings.findChildViewById(rootView, id);
      if (aiList == null) {
        break missingId;
      }

      id = R.id.ai_result;
      CardView aiResult = ViewBindings.findChildViewById(rootView, id);
      if (aiResult == null) {
        break missingId;
      }

      id = R.id.bird_upload_tips;
      AppCompatTextView birdUploadTips = ViewBindings.findChildViewById(rootView, id);
      if (birdUploadTips == null) {
        break missingId;
      }

      id = R.id.btn_upload;
      // findChildViewById is generic, so this assignment casts the found view to ConstraintLayout;
      // a view with this ID but of another class throws ClassCastException here rather than
      // yielding null.
      ConstraintLayout btnUpload = ViewBindings.findChildViewById(rootView, id);
      if (btnUpload == null) {
        break missingId;
      }

      id = R.id.identifying;
      AppCompatTextView identifying = ViewBindings.findChildViewById(rootView, id);
      if (identifying == null) {
        break missingId;
      }

      id = R.id.photo_show;
      AppCompatImageView photoShow = ViewBindings.findChildViewById(rootView, id);
      if (photoShow == null) {
        break missingId;
      }

      id = R.id.result_title;
      AppCompatTextView resultTitle = ViewBindings.findChildViewById(rootView, id);
      if (resultTitle == null) {
        break missingId;
      }

      // This ID belongs to the core common module's R class, so the layout must use that ID for
      // its TitleBar.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.update_box;
      CardView updateBox = ViewBindings.findChildViewById(rootView, id);
      if (updateBox == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded; the root cast throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new ActivityBirdIdentBinding((ConstraintLayout) rootView, aiList, aiResult,
          birdUploadTips, btnUpload, identifying, photoShow, resultTitle, titleBar, updateBox);
    }
    // getResourceName turns the failing ID into package:id/name text; for example, the message
    // ends in id/update_box if only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
