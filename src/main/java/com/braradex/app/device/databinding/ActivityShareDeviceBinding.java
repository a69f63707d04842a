/*
 * Binds the device-sharing layout, activity_share_device, to a share button, a RecyclerView, its
 * title text, an empty-state LinearLayout and the title bar. inflate builds the tree and passes
 * its root to bind. bind looks up all five children and returns a binding, or throws naming the
 * first absent one. getRoot gives back the ConstraintLayout root for use as the content view.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivityShareDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnShare;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final AppCompatTextView listTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TitleBar titleBar;

  private ActivityShareDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnShare, @NonNull RecyclerView list,
      @NonNull AppCompatTextView listTitle, @NonNull LinearLayout llEmpty,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnShare = btnShare;
    this.list = list;
    this.listTitle = listTitle;
    this.llEmpty = llEmpty;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityShareDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the returned view is the layout root bind expects.
    // Attaching, when asked for, is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_share_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityShareDeviceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_share;
      AppCompatTextView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The list is looked up by the platform id android.R.id.list, so the layout must give the
      // RecyclerView that framework id, not an app id.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_title;
      AppCompatTextView listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      // The title bar id comes from the common module's R class.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new ActivityShareDeviceBinding((ConstraintLayout) rootView, btnShare, list, listTitle,
          llEmpty, titleBar);
    }
    // Reached only through a break. id holds the failing id, for example R.id.ll_empty when the
    // empty-state view is absent, and its resource name ends up in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
