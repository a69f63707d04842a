/*
 * Holds typed references to the user-info activity layout: a constraint-layout root, a nickname
 * edit field and a title bar. Both inflate overloads inflate the layout and pass its root to bind,
 * and callers with an already inflated view can call bind directly. bind looks up each required
 * child by id and builds the object only when all of them are found.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;

public final class ActivityUserInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XEditText nickEdit;

  @NonNull
  public final TitleBar titleBar;

  private ActivityUserInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull XEditText nickEdit, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.nickEdit = nickEdit;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and attaching is done separately by addView below.
    // Passing parent still lets the root's layout parameters from the XML be resolved against it.
    View root = inflater.inflate(R.layout.activity_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is reassigned before each lookup. On a break it therefore holds the first id that was
      // not found, and the exception below can name it.
      id = R.id.nick_edit;
      XEditText nickEdit = ViewBindings.findChildViewById(rootView, id);
      if (nickEdit == null) {
        break missingId;
      }

      // The title bar id comes from the shared common module's resources, not from this module's
      // R, so the layout must use that id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityUserInfoBinding((ConstraintLayout) rootView, nickEdit, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
