/*
 * Binds the share-device list item, whose root is a ShadowLayout from the com.lihang library
 * holding a more-button image, an icon, and two text views. inflate builds the view tree and
 * passes its root to bind. bind looks up each of the four required children in turn and builds the
 * binding only once all are found; otherwise it throws naming the first missing id. App ids and
 * platform ids are mixed, so each child must carry the exact id its lookup uses.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.lihang.ShadowLayout;

public final class LayoutShareDeviceItemBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Looked up under the app's own text2 id, while icon and title use platform ids.
   */
  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView title;

  private LayoutShareDeviceItemBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatImageView btnMore, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView text2, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.icon = icon;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutShareDeviceItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutShareDeviceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params; attaching is done by addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_share_device_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutShareDeviceItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id for the error message.
    int id;
    // Order is btn_more, icon, text2, title; with several children missing, only the earliest in
    // that order is named.
    missingId: {
      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Platform icon id, as opposed to btn_more and text2, which come from the app's R class.
      id = android.R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutShareDeviceItemBinding((ShadowLayout) rootView, btnMore, icon, text2, title);
    }
    // getResourceName formats the failing id as package:type/entry, for example android:id/title
    // when the title is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
