/*
 * Turns the debug-QR layout into an object with two typed fields, an image view and a title bar.
 * inflate builds R.layout.activity_debug_qr and passes it to bind, and bind checks both children
 * before the private constructor runs.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivityDebugQrBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The image view found under debug_qr. Its class must match AppCompatImageView, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final AppCompatImageView debugQr;

  @NonNull
  public final TitleBar titleBar;

  private ActivityDebugQrBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView debugQr, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.debugQr = debugQr;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDebugQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDebugQrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and adds the root to parent only when asked, so parent must be non-null in
    // that case.
    View root = inflater.inflate(R.layout.activity_debug_qr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDebugQrBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // debug_qr is checked first, so if both views are missing the error names debug_qr.
      id = R.id.debug_qr;
      AppCompatImageView debugQr = ViewBindings.findChildViewById(rootView, id);
      if (debugQr == null) {
        break missingId;
      }

      // Shared title bar id from the core common module.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityDebugQrBinding((ConstraintLayout) rootView, debugQr, titleBar);
    }
    // Turns the id left by the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
