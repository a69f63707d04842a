/*
 * Binds a device card layout with a CardView root. It exposes eighteen child views: name, id and
 * snapshot displays; an offline label; a close-state container; four service indicator images;
 * share texts; and several button-like containers for open, playback, service, recharge, settings
 * and share. inflate creates the card and passes the root to bind. bind resolves each child in a
 * fixed order and returns the binding only if all are found. The first absent id aborts with
 * NullPointerException naming it. Callers can therefore read every field without null checks.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;

public final class LayoutDeviceBoundItemBinding implements ViewBinding {
  /**
   * The card itself. getRoot returns it, and bind casts the inflated root to this type after all
   * lookups succeed.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatTextView btnOpen;

  /**
   * Five of the btn-prefixed fields are LinearLayout containers; only btnOpen is a text view. Code
   * that treats them as buttons gets a LinearLayout.
   */
  @NonNull
  public final LinearLayout btnPlayback;

  @NonNull
  public final LinearLayout btnService;

  @NonNull
  public final LinearLayout btnService4gRecharge;

  @NonNull
  public final LinearLayout btnSettings;

  @NonNull
  public final LinearLayout btnShare;

  @NonNull
  public final ConstraintLayout deviceContainer;

  @NonNull
  public final AppCompatTextView deviceId;

  @NonNull
  public final AppCompatTextView deviceName;

  @NonNull
  public final AppCompatImageView deviceShot;

  /**
   * Held as a LinearLayout container, not a single widget, so callers address the whole group
   * through it.
   */
  @NonNull
  public final LinearLayout llDeviceCloseState;

  /**
   * This and the next three fields are image views found by separate ids. A missing one stops bind
   * at that point in the order.
   */
  @NonNull
  public final AppCompatImageView service4g;

  @NonNull
  public final AppCompatImageView serviceAi;

  @NonNull
  public final AppCompatImageView serviceBattery;

  @NonNull
  public final AppCompatImageView serviceWifi;

  @NonNull
  public final AppCompatTextView shareLabel;

  @NonNull
  public final AppCompatTextView tvOffline;

  @NonNull
  public final AppCompatTextView tvShare;

  /**
   * Parameters follow the field order exactly, and many share a type. Swapping two LinearLayout or
   * text view arguments here, or in the call below, would still compile but would put views in the
   * wrong fields.
   */
  private LayoutDeviceBoundItemBinding(@NonNull CardView rootView,
      @NonNull AppCompatTextView btnOpen, @NonNull LinearLayout btnPlayback,
      @NonNull LinearLayout btnService, @NonNull LinearLayout btnService4gRecharge,
      @NonNull LinearLayout btnSettings, @NonNull LinearLayout btnShare,
      @NonNull ConstraintLayout deviceContainer, @NonNull AppCompatTextView deviceId,
      @NonNull AppCompatTextView deviceName, @NonNull AppCompatImageView deviceShot,
      @NonNull LinearLayout llDeviceCloseState, @NonNull AppCompatImageView service4g,
      @NonNull AppCompatImageView serviceAi, @NonNull AppCompatImageView serviceBattery,
      @NonNull AppCompatImageView serviceWifi, @NonNull AppCompatTextView shareLabel,
      @NonNull AppCompatTextView tvOffline, @NonNull AppCompatTextView tvShare) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnPlayback = btnPlayback;
    this.btnService = btnService;
    this.btnService4gRecharge = btnService4gRecharge;
    this.btnSettings = btnSettings;
    this.btnShare = btnShare;
    this.deviceContainer = deviceContainer;
    this.deviceId = deviceId;
    this.deviceName = deviceName;
    this.deviceShot = deviceShot;
    this.llDeviceCloseState = llDeviceCloseState;
    this.service4g = service4g;
    this.serviceAi = serviceAi;
    this.serviceBattery = serviceBattery;
    this.serviceWifi = serviceWifi;
    this.shareLabel = shareLabel;
    this.tvOffline = tvOffline;
    this.tvShare = tvShare;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeviceBoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeviceBoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the card LayoutParams from the parent without
    // adding it. The card is added only when attachToParent is true, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.layout_device_bound_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeviceBoundItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the missing view.
    int id;
    // Lookups run in alphabetical order of id name, from btn_open to tv_share. With several views
    // absent, the error names the one earliest in that order. For example, if share_label and
    // btn_share are both gone, btn_share is reported.
    missingId: {
      id = R.id.btn_open;
      AppCompatTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.btn_playback;
      LinearLayout btnPlayback = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayback == null) {
        break missingId;
      }

      id = R.id.btn_service;
      LinearLayout btnService = ViewBindings.findChildViewById(rootView, id);
      if (btnService == null) {
        break missingId;
      }

      // This id differs from btn_service above. Both containers are required, so removing either
      // from the layout makes bind throw.
      id = R.id.btn_service_4g_recharge;
      LinearLayout btnService4gRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnService4gRecharge == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      LinearLayout btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.btn_share;
      LinearLayout btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      // The container is a child looked up by id, separate from the CardView root returned by
      // getRoot.
      id = R.id.device_container;
      ConstraintLayout deviceContainer = ViewBindings.findChildViewById(rootView, id);
      if (deviceContainer == null) {
        break missingId;
      }

      id = R.id.device_id;
      AppCompatTextView deviceId = ViewBindings.findChildViewById(rootView, id);
      if (deviceId == null) {
        break missingId;
      }

      id = R.id.device_name;
      AppCompatTextView deviceName = ViewBindings.findChildViewById(rootView, id);
      if (deviceName == null) {
        break missingId;
      }

      id = R.id.device_shot;
      AppCompatImageView deviceShot = ViewBindings.findChildViewById(rootView, id);
      if (deviceShot == null) {
        break missingId;
      }

      id = R.id.ll_device_close_state;
      LinearLayout llDeviceCloseState = ViewBindings.findChildViewById(rootView, id);
      if (llDeviceCloseState == null) {
        break missingId;
      }

      id = R.id.service_4g;
      AppCompatImageView service4g = ViewBindings.findChildViewById(rootView, id);
      if (service4g == null) {
        break missingId;
      }

      id = R.id.service_ai;
      AppCompatImageView serviceAi = ViewBindings.findChildViewById(rootView, id);
      if (serviceAi == null) {
        break missingId;
      }

      id = R.id.service_battery;
      AppCompatImageView serviceBattery = ViewBindings.findChildViewById(rootView, id);
      if (serviceBattery == null) {
        break missingId;
      }

      id = R.id.service_wifi;
      AppCompatImageView serviceWifi = ViewBindings.findChildViewById(rootView, id);
      if (serviceWifi == null) {
        break missingId;
      }

      id = R.id.share_label;
      AppCompatTextView shareLabel = ViewBindings.findChildViewById(rootView, id);
      if (shareLabel == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      AppCompatTextView tvOffline = ViewBindings.findChildViewById(rootView, id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_share;
      AppCompatTextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Adding a view means changing the
      // field, the constructor and this call together.
      return new LayoutDeviceBoundItemBinding((CardView) rootView, btnOpen, btnPlayback, btnService,
          btnService4gRecharge, btnSettings, btnShare, deviceContainer, deviceId, deviceName,
          deviceShot, llDeviceCloseState, service4g, serviceAi, serviceBattery, serviceWifi,
          shareLabel, tvOffline, tvShare);
    }
    // The id holds the lookup that just failed, so the message names exactly one missing view even
    // when others are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
