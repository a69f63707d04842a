/*
 * Wraps the activity_bird_statistics layout in an object whose seven final fields hold its
 * required children, from two Guidelines to a RecyclerView and a TitleBar. Both inflate methods
 * end in bind. bind looks the children up by ID in the order written and constructs the object
 * only if none is missing; the first missing ID is reported in a thrown exception.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivityBirdStatisticsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Guidelines are views too, so they are looked up and required like any other child; removing
   * one from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final AppCompatTextView last15Days;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ConstraintLayout listTitle;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final TitleBar titleBar;

  private ActivityBirdStatisticsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2,
      @NonNull AppCompatTextView last15Days, @NonNull RecyclerView list,
      @NonNull ConstraintLayout listTitle, @NonNull LinearLayout llEmpty,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.last15Days = last15Days;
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
  public static ActivityBirdStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached from any parent, so the root's layout_ attributes have no parent to be
    // resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirdStatisticsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate never attaches here, so it returns the layout root that bind expects; attaching, if
    // requested, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_bird_statistics, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirdStatisticsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id naming the missing view; success returns
    // from inside the block.
    missingId: {
      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.last_15_days;
      AppCompatTextView last15Days = ViewBindings.findChildViewById(rootView, id);
      if (last15Days == null) {
        break missingId;
      }

      // list uses the platform ID android.R.id.list, so the layout must declare @android:id/list
      // for the RecyclerView.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.list_title;
      ConstraintLayout listTitle = ViewBindings.findChildViewById(rootView, id);
      if (listTitle == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ActivityBirdStatisticsBinding((ConstraintLayout) rootView, guideline1, guideline2,
          last15Days, list, listTitle, llEmpty, titleBar);
    }
    // Runs only after a break; the failing ID's resource name goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
