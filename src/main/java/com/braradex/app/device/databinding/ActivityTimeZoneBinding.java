/*
 * Binds the time-zone layout, activity_time_zone, to typed fields: two ShadowLayout boxes, an
 * XEditText filter field, a RecyclerView and the title bar. inflate creates the tree and sends its
 * root to bind. bind looks up the five views in field order and builds the binding only when all
 * are found, otherwise throwing with the resource name of the first missing one. Every public
 * field is final and non-null once a binding exists.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;
import com.lihang.ShadowLayout;

public final class ActivityTimeZoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout editBox;

  @NonNull
  public final XEditText editFilter;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ShadowLayout listBox;

  @NonNull
  public final TitleBar titleBar;

  private ActivityTimeZoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout editBox, @NonNull XEditText editFilter, @NonNull RecyclerView list,
      @NonNull ShadowLayout listBox, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.editBox = editBox;
    this.editFilter = editFilter;
    this.list = list;
    this.listBox = listBox;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root, not the parent, because attachToRoot is false. Passing
    // attachToParent as true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_time_zone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Leaving this labeled block by break skips the constructor and drops to the throw, with id
    // naming the view that was not found.
    missingId: {
      id = R.id.edit_box;
      ShadowLayout editBox = ViewBindings.findChildViewById(rootView, id);
      if (editBox == null) {
        break missingId;
      }

      id = R.id.edit_filter;
      XEditText editFilter = ViewBindings.findChildViewById(rootView, id);
      if (editFilter == null) {
        break missingId;
      }

      // The list uses the framework id android.R.id.list rather than an id from this module.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_box;
      ShadowLayout listBox = ViewBindings.findChildViewById(rootView, id);
      if (listBox == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout to match the return type of getRoot; any other root
      // type fails here after every lookup has passed.
      return new ActivityTimeZoneBinding((ConstraintLayout) rootView, editBox, editFilter, list,
          listBox, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
