/*
 * Binds the activity_reset_device layout. inflate builds the views, and bind fetches three
 * AppCompatTextViews, a CheckBox, an included layout and the title bar, throwing on the first id
 * it cannot find. The include is wrapped in LayoutButtonNextBinding from the core common module,
 * so includeLayout holds that binding, not a View.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;

public final class ActivityResetDeviceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView appIcon;

  @NonNull
  public final AppCompatTextView appIcon2;

  @NonNull
  public final AppCompatTextView btnResetGuide;

  @NonNull
  public final CheckBox cbMessageFilterDeviceAll;

  /**
   * Created in bind from the root found under include_layout.
   */
  @NonNull
  public final LayoutButtonNextBinding includeLayout;

  @NonNull
  public final TitleBar titleBar;

  private ActivityResetDeviceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView appIcon, @NonNull AppCompatTextView appIcon2,
      @NonNull AppCompatTextView btnResetGuide, @NonNull CheckBox cbMessageFilterDeviceAll,
      @NonNull LayoutButtonNextBinding includeLayout, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.appIcon2 = appIcon2;
    this.btnResetGuide = btnResetGuide;
    this.cbMessageFilterDeviceAll = cbMessageFilterDeviceAll;
    this.includeLayout = includeLayout;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays unattached and its layout params are not derived from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflate call itself never attaches; a true attachToParent needs a non-null parent
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_reset_device, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetDeviceBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Order decides only which id is reported: if both app_icon2 and the checkbox are absent,
    // app_icon2 is checked first and is the one named in the error.
    missingId: {
      id = R.id.app_icon;
      AppCompatTextView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_icon2;
      AppCompatTextView appIcon2 = ViewBindings.findChildViewById(rootView, id);
      if (appIcon2 == null) {
        break missingId;
      }

      id = R.id.btn_reset_guide;
      AppCompatTextView btnResetGuide = ViewBindings.findChildViewById(rootView, id);
      if (btnResetGuide == null) {
        break missingId;
      }

      id = R.id.cb_message_filter_device_all;
      CheckBox cbMessageFilterDeviceAll = ViewBindings.findChildViewById(rootView, id);
      if (cbMessageFilterDeviceAll == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Made only after include_layout passed the null check, so LayoutButtonNextBinding.bind is
      // not handed null here.
      LayoutButtonNextBinding binding_includeLayout = LayoutButtonNextBinding.bind(includeLayout);

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // All six children were found; the cast to ConstraintLayout throws ClassCastException for
      // any other root type.
      return new ActivityResetDeviceBinding((ConstraintLayout) rootView, appIcon, appIcon2,
          btnResetGuide, cbMessageFilterDeviceAll, binding_includeLayout, titleBar);
    }
    // The failing id becomes a resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
