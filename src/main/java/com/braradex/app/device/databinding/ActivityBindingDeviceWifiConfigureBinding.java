/*
 * Wraps the activity_binding_device_wifi_configure layout, holding its title bar, two XEditText
 * fields, the next-button include and five text and layout views in final fields. inflate builds
 * the tree and hands the root to bind. bind looks up nine children by ID in the order written,
 * stops at the first missing one, and only then constructs the object through the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;
import com.braradex.core.ui.view.XEditText;

public final class ActivityBindingDeviceWifiConfigureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnSwitchWifi;

  @NonNull
  public final LayoutButtonNextBinding layoutNext;

  @NonNull
  public final AppCompatTextView summary;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout wifiNameBox;

  @NonNull
  public final XEditText wifiPassword;

  @NonNull
  public final XEditText wifiSsid;

  @NonNull
  public final AppCompatTextView wifiTips;

  /**
   * Only bind calls this, and only after every lookup returned a view, so all nine fields are
   * non-null.
   */
  private ActivityBindingDeviceWifiConfigureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnSwitchWifi, @NonNull LayoutButtonNextBinding layoutNext,
      @NonNull AppCompatTextView summary, @NonNull AppCompatTextView title,
      @NonNull TitleBar titleBar, @NonNull LinearLayout wifiNameBox,
      @NonNull XEditText wifiPassword, @NonNull XEditText wifiSsid,
      @NonNull AppCompatTextView wifiTips) {
    this.rootView = rootView;
    this.btnSwitchWifi = btnSwitchWifi;
    this.layoutNext = layoutNext;
    this.summary = summary;
    this.title = title;
    this.titleBar = titleBar;
    this.wifiNameBox = wifiNameBox;
    this.wifiPassword = wifiPassword;
    this.wifiSsid = wifiSsid;
    this.wifiTips = wifiTips;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindingDeviceWifiConfigureBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindingDeviceWifiConfigureBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is the layout root itself, which
    // bind needs; a non-null parent only shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_binding_device_wifi_configure, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindingDeviceWifiConfigureBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: any failed lookup breaks out with id still naming that view, and the code
    // after the block turns it into the error.
    missingId: {
      id = R.id.btn_switch_wifi;
      AppCompatTextView btnSwitchWifi = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchWifi == null) {
        break missingId;
      }

      id = R.id.layout_next;
      View layoutNext = ViewBindings.findChildViewById(rootView, id);
      if (layoutNext == null) {
        break missingId;
      }
      // The view found under layout_next is the root of the included layout, and it is wrapped in
      // its own binding object instead of being stored as a plain View.
      LayoutButtonNextBinding binding_layoutNext = LayoutButtonNextBinding.bind(layoutNext);

      // summary and title use the platform's android.R IDs, not this module's, so the layout must
      // declare them as @android:id/summary and @android:id/title.
      id = android.R.id.summary;
      AppCompatTextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.wifi_name_box;
      LinearLayout wifiNameBox = ViewBindings.findChildViewById(rootView, id);
      if (wifiNameBox == null) {
        break missingId;
      }

      id = R.id.wifi_password;
      XEditText wifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (wifiPassword == null) {
        break missingId;
      }

      id = R.id.wifi_ssid;
      XEditText wifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (wifiSsid == null) {
        break missingId;
      }

      id = R.id.wifi_tips;
      AppCompatTextView wifiTips = ViewBindings.findChildViewById(rootView, id);
      if (wifiTips == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails here
      // with a ClassCastException.
      return new ActivityBindingDeviceWifiConfigureBinding((ConstraintLayout) rootView,
          btnSwitchWifi, binding_layoutNext, summary, title, titleBar, wifiNameBox, wifiPassword,
          wifiSsid, wifiTips);
    }
    // Reached only through a break; the resource name of the failed ID is appended to a fixed
    // message and thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
