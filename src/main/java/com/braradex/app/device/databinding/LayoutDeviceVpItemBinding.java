/*
 * Inflates layout_device_vp_item and binds a ConstraintLayout root with three required children: a
 * CardView, an image view under the framework icon ID, and a text view. bind resolves them in
 * declaration order and builds the binding only if all three are found; otherwise it throws a
 * NullPointerException naming the first missing ID.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutDeviceVpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView roomName;

  private LayoutDeviceVpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView roomName) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.icon = icon;
    this.roomName = roomName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceVpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceVpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params; the view is added to it only when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_device_vp_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceVpItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first so that the code after the labeled block can report whichever
      // lookup failed.
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      // icon uses android.R.id, so a failure message would name android:id/icon rather than an ID
      // in the app's package.
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.room_name;
      AppCompatTextView roomName = ViewBindings.findChildViewById(rootView, id);
      if (roomName == null) {
        break missingId;
      }

      // The unchecked cast requires the inflated layout's top view to be a ConstraintLayout.
      return new LayoutDeviceVpItemBinding((ConstraintLayout) rootView, cardView, icon, roomName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
