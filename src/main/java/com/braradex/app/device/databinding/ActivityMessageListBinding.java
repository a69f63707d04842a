/*
 * Binds the message list screen's layout to thirteen typed fields: filter buttons with their arrow
 * icons and labels, the filter bar, two RecyclerViews, a refresh layout, a guideline, llEmpty and
 * the title bar. An inflate overload builds the view tree and defers to bind. bind looks up every
 * view in a fixed order and throws on the first one that is missing. Only when all are found does
 * the private constructor store them, so no field of a returned instance is null.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMessageListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrowDevice;

  @NonNull
  public final AppCompatImageView arrowType;

  @NonNull
  public final LinearLayout btnFilterDevice;

  @NonNull
  public final LinearLayout btnFilterType;

  @NonNull
  public final RecyclerView calenderList;

  @NonNull
  public final ConstraintLayout filterBar;

  /**
   * A Guideline only positions other views, yet it is still a required field; removing it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  /**
   * Found under the framework id android.R.id.list, unlike calenderList, which uses this module's
   * R.
   */
  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvFilterDevice;

  @NonNull
  public final AppCompatTextView tvFilterEvent;

  /**
   * Private; it only stores views that bind has already checked, one per field.
   */
  private ActivityMessageListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrowDevice, @NonNull AppCompatImageView arrowType,
      @NonNull LinearLayout btnFilterDevice, @NonNull LinearLayout btnFilterType,
      @NonNull RecyclerView calenderList, @NonNull ConstraintLayout filterBar,
      @NonNull Guideline guideline4, @NonNull RecyclerView list, @NonNull LinearLayout llEmpty,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvFilterDevice, @NonNull AppCompatTextView tvFilterEvent) {
    this.rootView = rootView;
    this.arrowDevice = arrowDevice;
    this.arrowType = arrowType;
    this.btnFilterDevice = btnFilterDevice;
    this.btnFilterType = btnFilterType;
    this.calenderList = calenderList;
    this.filterBar = filterBar;
    this.guideline4 = guideline4;
    this.list = list;
    this.llEmpty = llEmpty;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.tvFilterDevice = tvFilterDevice;
    this.tvFilterEvent = tvFilterEvent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_ attributes get no parent LayoutParams until the
    // caller adds getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMessageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but attaches by hand below; if attachToParent is true, parent must
    // be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_message_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMessageListBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error below.
    int id;
    // The first missing view in this order is the one reported. Example: if filter_bar and
    // ll_empty are both absent, the block is left with id equal to R.id.filter_bar, and the later
    // lookups never run.
    missingId: {
      id = R.id.arrow_device;
      AppCompatImageView arrowDevice = ViewBindings.findChildViewById(rootView, id);
      if (arrowDevice == null) {
        break missingId;
      }

      id = R.id.arrow_type;
      AppCompatImageView arrowType = ViewBindings.findChildViewById(rootView, id);
      if (arrowType == null) {
        break missingId;
      }

      id = R.id.btn_filter_device;
      LinearLayout btnFilterDevice = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterDevice == null) {
        break missingId;
      }

      id = R.id.btn_filter_type;
      LinearLayout btnFilterType = ViewBindings.findChildViewById(rootView, id);
      if (btnFilterType == null) {
        break missingId;
      }

      id = R.id.calender_list;
      RecyclerView calenderList = ViewBindings.findChildViewById(rootView, id);
      if (calenderList == null) {
        break missingId;
      }

      id = R.id.filter_bar;
      ConstraintLayout filterBar = ViewBindings.findChildViewById(rootView, id);
      if (filterBar == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // The layout must declare this RecyclerView as @android:id/list for the lookup to succeed.
      id = android.R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The title bar id comes from the common module's R class, so the layout must use that
      // shared id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_filter_device;
      AppCompatTextView tvFilterDevice = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDevice == null) {
        break missingId;
      }

      id = R.id.tv_filter_event;
      AppCompatTextView tvFilterEvent = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterEvent == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ActivityMessageListBinding((ConstraintLayout) rootView, arrowDevice, arrowType,
          btnFilterDevice, btnFilterType, calenderList, filterBar, guideline4, list, llEmpty,
          smartRefresh, titleBar, tvFilterDevice, tvFilterEvent);
    }
    // getResourceName gives the full package:type/entry name for the message; a missing view
    // surfaces as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
