/*
 * Gives typed access to a layout_psp_list_item row, a ConstraintLayout with two image views, the
 * platform text1 view and a tv_watch_point text view. Both inflate overloads end in bind. bind
 * looks up the four children in order and builds the object only when all exist, so the fields are
 * non-null afterwards.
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

public final class LayoutPspListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same id name btn_delete as in LayoutPspActionBinding but typed as an image view here, because
   * each binding casts to the class its own layout uses.
   */
  @NonNull
  public final AppCompatImageView btnDelete;

  @NonNull
  public final AppCompatImageView btnMore;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView tvWatchPoint;

  private LayoutPspListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnDelete, @NonNull AppCompatImageView btnMore,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView tvWatchPoint) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.btnMore = btnMore;
    this.text1 = text1;
    this.tvWatchPoint = tvWatchPoint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPspListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPspListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done below; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_psp_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPspListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btn_delete;
      AppCompatImageView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_more;
      AppCompatImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      // Uses the platform id android.R.id.text1, so the layout must declare @android:id/text1 for
      // this lookup to find the view.
      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.tv_watch_point;
      AppCompatTextView tvWatchPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvWatchPoint == null) {
        break missingId;
      }

      // The cast requires the row root to be a ConstraintLayout, or it throws ClassCastException.
      return new LayoutPspListItemBinding((ConstraintLayout) rootView, btnDelete, btnMore, text1,
          tvWatchPoint);
    }
    // id still holds the lookup that returned null, so the message names the first missing view,
    // such as tv_watch_point when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
