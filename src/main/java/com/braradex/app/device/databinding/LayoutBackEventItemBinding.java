/*
 * Binds the layout_back_event_item row under a ConstraintLayout root: two AppCompatImageView
 * fields, a plain View named line and two text views with framework ids. inflate creates the row
 * and bind looks up the five children in order. bind builds the instance only when every one is
 * present and otherwise throws naming the first missing id. The binding keeps the references only;
 * filling images and text is left to whoever holds it.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

/**
 * Playback event row: snapshot, event icon, event name and time, and the divider below.
 */
public final class LayoutBackEventItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView eventIcon;

  @NonNull
  public final AppCompatImageView imgShot;

  /**
   * Typed as View, so any view class in the layout satisfies it; only its presence is required.
   */
  @NonNull
  public final View line;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  private LayoutBackEventItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView eventIcon,
      @NonNull AppCompatImageView imgShot,
      @NonNull View line,
      @NonNull AppCompatTextView text1,
      @NonNull AppCompatTextView text2) {
    this.rootView = rootView;
    this.eventIcon = eventIcon;
    this.imgShot = imgShot;
    this.line = line;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBackEventItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBackEventItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When used in a list, pass the list as parent with attachToParent false so the row keeps its
    // layout params and the list adds it.
    View root = inflater.inflate(R.layout.layout_back_event_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBackEventItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The lookups run event_icon, img_shot, line, text1, text2. For example, if line is absent,
    // the message names line even when text1 and text2 exist.
    missingId: {
      id = R.id.event_icon;
      AppCompatImageView eventIcon = ViewBindings.findChildViewById(rootView, id);
      if (eventIcon == null) {
        break missingId;
      }

      id = R.id.img_shot;
      AppCompatImageView imgShot = ViewBindings.findChildViewById(rootView, id);
      if (imgShot == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // text1 and text2 are framework ids, so the layout must declare them as android ids.
      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; it is checked only after every child was found.
      return new LayoutBackEventItemBinding((ConstraintLayout) rootView, eventIcon, imgShot, line,
          text1, text2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
