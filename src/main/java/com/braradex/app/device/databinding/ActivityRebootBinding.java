/*
 * Binds the activity_reboot layout to typed fields. inflate builds the view tree and passes its
 * root to bind. bind looks up each required child by id in a fixed order, then either builds the
 * binding or throws naming the first id it could not find. The object holds the ConstraintLayout
 * root plus ten child views, all set once in the constructor. Several ids come from the platform's
 * android.R and the title bar id from the core common module's R, so the layout must declare those
 * exact ids.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityRebootBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, and bind fills it by casting the root it was given
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout btnReboot;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final FrameLayout progressContent;

  @NonNull
  public final LinearLayout rebootContent;

  @NonNull
  public final AppCompatTextView rebootError;

  @NonNull
  public final AppCompatTextView rebootTip;

  @NonNull
  public final TextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Private, so instances come only from bind, which passes every argument after checking it for
   * null.
   */
  private ActivityRebootBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout btnReboot, @NonNull AppCompatImageView icon,
      @NonNull CircularProgressBar progress, @NonNull FrameLayout progressContent,
      @NonNull LinearLayout rebootContent, @NonNull AppCompatTextView rebootError,
      @NonNull AppCompatTextView rebootTip, @NonNull TextView text1,
      @NonNull AppCompatTextView text2, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnReboot = btnReboot;
    this.icon = icon;
    this.progress = progress;
    this.progressContent = progressContent;
    this.rebootContent = rebootContent;
    this.rebootError = rebootError;
    this.rebootTip = rebootTip;
    this.text1 = text1;
    this.text2 = text2;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRebootBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRebootBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from the
    // parent, while the attach itself is left to addView below; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.activity_reboot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRebootBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups stop at the first miss: if btn_reboot is found but the platform icon id is absent,
    // id still holds android.R.id.icon when the block is left.
    missingId: {
      id = R.id.btn_reboot;
      ShadowLayout btnReboot = ViewBindings.findChildViewById(rootView, id);
      if (btnReboot == null) {
        break missingId;
      }

      // This id, like progress, text1 and text2 below, is a platform id rather than one from this
      // module's R.
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = android.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_content;
      FrameLayout progressContent = ViewBindings.findChildViewById(rootView, id);
      if (progressContent == null) {
        break missingId;
      }

      id = R.id.reboot_content;
      LinearLayout rebootContent = ViewBindings.findChildViewById(rootView, id);
      if (rebootContent == null) {
        break missingId;
      }

      id = R.id.reboot_error;
      AppCompatTextView rebootError = ViewBindings.findChildViewById(rootView, id);
      if (rebootError == null) {
        break missingId;
      }

      id = R.id.reboot_tip;
      AppCompatTextView rebootTip = ViewBindings.findChildViewById(rootView, id);
      if (rebootTip == null) {
        break missingId;
      }

      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The title bar id is declared in the core common module's resources.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityRebootBinding((ConstraintLayout) rootView, btnReboot, icon, progress,
          progressContent, rebootContent, rebootError, rebootTip, text1, text2, titleBar);
    }
    // getResourceName turns the saved id into its package:type/entry name, such as
    // android:id/icon, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
