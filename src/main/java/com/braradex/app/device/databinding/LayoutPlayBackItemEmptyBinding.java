/*
 * Binds the layout_play_back_item_empty layout, which has only a FrameLayout root and no child
 * views looked up by id. Both inflate overloads inflate it and pass the root to bind.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.braradex.app.device.R;

public final class LayoutPlayBackItemEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutPlayBackItemEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPlayBackItemEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPlayBackItemEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_play_back_item_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPlayBackItemEmptyBinding bind(@NonNull View rootView) {
    // With no children to look up there is no labeled block. The only check is that rootView
    // itself is not null, and a null rootView throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast needs the root to be a FrameLayout.
    return new LayoutPlayBackItemEmptyBinding((FrameLayout) rootView);
  }
}
