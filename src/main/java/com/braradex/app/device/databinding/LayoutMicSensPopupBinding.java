/*
 * Binds the layout_mic_sens_popup layout, a LinearLayout root holding a seek bar and two text
 * views, and exposes them as fields. inflate builds the view tree and forwards it to bind. bind
 * then finds the seek bar, the value text and the title, in that order, and returns an instance
 * only if all three exist.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutMicSensPopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar micSensSeekbar;

  @NonNull
  public final AppCompatTextView micSensValue;

  @NonNull
  public final AppCompatTextView title;

  /**
   * The fields are set once here and never reassigned, so a binding keeps pointing at the views it
   * was built from.
   */
  private LayoutMicSensPopupBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar micSensSeekbar, @NonNull AppCompatTextView micSensValue,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.micSensSeekbar = micSensSeekbar;
    this.micSensValue = micSensValue;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMicSensPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMicSensPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true the root is added to parent after inflating, so parent must be
    // non-null in that case.
    View root = inflater.inflate(R.layout.layout_mic_sens_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMicSensPopupBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.mic_sens_seekbar;
      AppCompatSeekBar micSensSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (micSensSeekbar == null) {
        break missingId;
      }

      id = R.id.mic_sens_value;
      AppCompatTextView micSensValue = ViewBindings.findChildViewById(rootView, id);
      if (micSensValue == null) {
        break missingId;
      }

      // The title lookup uses the framework id android.R.id.title, while the other two lookups use
      // app ids.
      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // A root other than LinearLayout makes this cast throw ClassCastException.
      return new LayoutMicSensPopupBinding((LinearLayout) rootView, micSensSeekbar, micSensValue,
          title);
    }
    // id still holds the last id tried, which is the one that came back null, so the message names
    // exactly that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
