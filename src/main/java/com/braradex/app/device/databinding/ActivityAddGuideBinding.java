/*
 * Binds the device add-guide layout: a title bar, a title and summary, a check box and two text
 * views used as buttons. inflate creates the root and passes it to bind, which resolves the six
 * views in field order. The binding is returned only if every one exists. The first missing id
 * stops the sequence and is named in a NullPointerException.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivityAddGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnTip;

  /**
   * findChildViewById is generic, so each result is cast to the local's declared type. A view with
   * this id that is not a CheckBox raises a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final CheckBox soundCheck;

  @NonNull
  public final TextView summary;

  @NonNull
  public final TextView title;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAddGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatTextView btnTip,
      @NonNull CheckBox soundCheck, @NonNull TextView summary, @NonNull TextView title,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnTip = btnTip;
    this.soundCheck = soundCheck;
    this.summary = summary;
    this.title = title;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root itself for bind. Parent only supplies
    // layout params unless attachToParent asks for the root to be added below.
    View root = inflater.inflate(R.layout.activity_add_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_tip;
      AppCompatTextView btnTip = ViewBindings.findChildViewById(rootView, id);
      if (btnTip == null) {
        break missingId;
      }

      id = R.id.sound_check;
      CheckBox soundCheck = ViewBindings.findChildViewById(rootView, id);
      if (soundCheck == null) {
        break missingId;
      }

      // summary and title are looked up with platform ids from android.R, so the layout must
      // declare them as @android:id/summary and @android:id/title.
      id = android.R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The title bar id is taken from the core common module's R class, which the layout must
      // share.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after the six lookups succeed, so a wrong root
      // type surfaces as a ClassCastException, not a NullPointerException.
      return new ActivityAddGuideBinding((ConstraintLayout) rootView, btnNext, btnTip, soundCheck,
          summary, title, titleBar);
    }
    // id holds the first failed lookup. For example, with btn_next and btn_tip present but
    // sound_check absent, the message names R.id.sound_check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
