/*
 * Binds a layout whose root is itself a RecyclerView, so the binding exposes that one view twice:
 * as the root and as list. No child lookup happens, and bind only checks and casts the given view.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.braradex.app.device.R;

public final class FragmentCameraActionsBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private FragmentCameraActionsBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCameraActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCameraActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_camera_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCameraActionsBinding bind(@NonNull View rootView) {
    // There are no children to search, so this null check takes the place of the missing-id path.
    // A null root fails here with the message rootView instead of at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casting a root that is not a RecyclerView throws ClassCastException. On success, list and
    // rootView refer to the same object.
    RecyclerView list = (RecyclerView) rootView;

    return new FragmentCameraActionsBinding((RecyclerView) rootView, list);
  }
}
