/*
 * Holds typed references to twenty child views of the fragment_mine layout under a
 * ConstraintLayout root: six SettingBar rows, two image buttons, six text views, two
 * ShadowLayouts, two nested ConstraintLayouts and two image views. Either inflate overload creates
 * the view hierarchy and passes its root to bind, and bind can also be called on a root inflated
 * elsewhere. bind looks up every required child by id and builds the instance only when all of
 * them are found. If any id is missing it throws instead of returning a partly filled binding, so
 * every public field is non-null on any instance a caller receives.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.lihang.ShadowLayout;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. It is typed as ConstraintLayout because bind
   * casts the root it receives to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingBar btnItemAccount;

  @NonNull
  public final SettingBar btnItemAgree;

  @NonNull
  public final SettingBar btnItemDeviceCount;

  @NonNull
  public final SettingBar btnItemFeedback;

  @NonNull
  public final SettingBar btnItemSetting;

  @NonNull
  public final SettingBar btnItemVersion;

  @NonNull
  public final AppCompatImageButton btnQrScan;

  @NonNull
  public final AppCompatTextView btnService4g;

  @NonNull
  public final AppCompatTextView btnServiceAi;

  @NonNull
  public final AppCompatTextView btnServiceCloud;

  @NonNull
  public final AppCompatImageButton btnSettings;

  @NonNull
  public final ShadowLayout customServices;

  @NonNull
  public final AppCompatTextView customServicesTitle;

  @NonNull
  public final ShadowLayout settingList;

  /**
   * Unlike the other fields, this view's id comes from the common module's R class, so the
   * inflated hierarchy must contain a view carrying that shared id.
   */
  @NonNull
  public final ConstraintLayout titleBar;

  @NonNull
  public final AppCompatImageView userArrow;

  @NonNull
  public final ConstraintLayout userContainer;

  @NonNull
  public final AppCompatImageView userHeader;

  @NonNull
  public final AppCompatTextView userName;

  @NonNull
  public final AppCompatTextView userNick;

  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull SettingBar btnItemAccount,
      @NonNull SettingBar btnItemAgree, @NonNull SettingBar btnItemDeviceCount,
      @NonNull SettingBar btnItemFeedback, @NonNull SettingBar btnItemSetting,
      @NonNull SettingBar btnItemVersion, @NonNull AppCompatImageButton btnQrScan,
      @NonNull AppCompatTextView btnService4g, @NonNull AppCompatTextView btnServiceAi,
      @NonNull AppCompatTextView btnServiceCloud, @NonNull AppCompatImageButton btnSettings,
      @NonNull ShadowLayout customServices, @NonNull AppCompatTextView customServicesTitle,
      @NonNull ShadowLayout settingList, @NonNull ConstraintLayout titleBar,
      @NonNull AppCompatImageView userArrow, @NonNull ConstraintLayout userContainer,
      @NonNull AppCompatImageView userHeader, @NonNull AppCompatTextView userName,
      @NonNull AppCompatTextView userNick) {
    this.rootView = rootView;
    this.btnItemAccount = btnItemAccount;
    this.btnItemAgree = btnItemAgree;
    this.btnItemDeviceCount = btnItemDeviceCount;
    this.btnItemFeedback = btnItemFeedback;
    this.btnItemSetting = btnItemSetting;
    this.btnItemVersion = btnItemVersion;
    this.btnQrScan = btnQrScan;
    this.btnService4g = btnService4g;
    this.btnServiceAi = btnServiceAi;
    this.btnServiceCloud = btnServiceCloud;
    this.btnSettings = btnSettings;
    this.customServices = customServices;
    this.customServicesTitle = customServicesTitle;
    this.settingList = settingList;
    this.titleBar = titleBar;
    this.userArrow = userArrow;
    this.userContainer = userContainer;
    this.userHeader = userHeader;
    this.userName = userName;
    this.userNick = userNick;
  }

  /**
   * Returns the exact view that was passed to bind, which is the top of the hierarchy that all the
   * fields point into.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters generated from a parent. Its own
    // layout_width and layout_height attributes only take effect once it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // parameters. Attaching is done by hand below because inflating with attachToRoot true would
    // return the parent, and bind needs the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, otherwise this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    // bind runs after the attachment, so if a view is missing the exception is thrown when the
    // root is already inside parent.
    return bind(root);
  }

  /**
   * Finds each required child by id in a fixed order. It returns a new binding when all twenty are
   * present and throws otherwise.
   */
  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores its id in id, so when a lookup returns null and breaks out of this
    // block, id names the first missing view, and later ids are never checked. For example, if
    // btn_item_account is found but btn_item_agree is absent, id is left at R.id.btn_item_agree
    // and the message below names that view.
    missingId: {
      id = R.id.btn_item_account;
      SettingBar btnItemAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAccount == null) {
        break missingId;
      }

      id = R.id.btn_item_agree;
      SettingBar btnItemAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnItemAgree == null) {
        break missingId;
      }

      id = R.id.btn_item_device_count;
      SettingBar btnItemDeviceCount = ViewBindings.findChildViewById(rootView, id);
      if (btnItemDeviceCount == null) {
        break missingId;
      }

      id = R.id.btn_item_feedback;
      SettingBar btnItemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (btnItemFeedback == null) {
        break missingId;
      }

      id = R.id.btn_item_setting;
      SettingBar btnItemSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnItemSetting == null) {
        break missingId;
      }

      id = R.id.btn_item_version;
      SettingBar btnItemVersion = ViewBindings.findChildViewById(rootView, id);
      if (btnItemVersion == null) {
        break missingId;
      }

      id = R.id.btn_qr_scan;
      AppCompatImageButton btnQrScan = ViewBindings.findChildViewById(rootView, id);
      if (btnQrScan == null) {
        break missingId;
      }

      id = R.id.btn_service_4g;
      AppCompatTextView btnService4g = ViewBindings.findChildViewById(rootView, id);
      if (btnService4g == null) {
        break missingId;
      }

      id = R.id.btn_service_ai;
      AppCompatTextView btnServiceAi = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceAi == null) {
        break missingId;
      }

      id = R.id.btn_service_cloud;
      AppCompatTextView btnServiceCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnServiceCloud == null) {
        break missingId;
      }

      id = R.id.btn_settings;
      AppCompatImageButton btnSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnSettings == null) {
        break missingId;
      }

      id = R.id.custom_services;
      ShadowLayout customServices = ViewBindings.findChildViewById(rootView, id);
      if (customServices == null) {
        break missingId;
      }

      id = R.id.custom_services_title;
      AppCompatTextView customServicesTitle = ViewBindings.findChildViewById(rootView, id);
      if (customServicesTitle == null) {
        break missingId;
      }

      id = R.id.setting_list;
      ShadowLayout settingList = ViewBindings.findChildViewById(rootView, id);
      if (settingList == null) {
        break missingId;
      }

      // This id belongs to the common module, so a resource name reported for it would carry that
      // module's package rather than this one's.
      id = com.braradex.core.common.R.id.titleBar;
      ConstraintLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_arrow;
      AppCompatImageView userArrow = ViewBindings.findChildViewById(rootView, id);
      if (userArrow == null) {
        break missingId;
      }

      id = R.id.user_container;
      ConstraintLayout userContainer = ViewBindings.findChildViewById(rootView, id);
      if (userContainer == null) {
        break missingId;
      }

      id = R.id.user_header;
      AppCompatImageView userHeader = ViewBindings.findChildViewById(rootView, id);
      if (userHeader == null) {
        break missingId;
      }

      id = R.id.user_name;
      AppCompatTextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      id = R.id.user_nick;
      AppCompatTextView userNick = ViewBindings.findChildViewById(rootView, id);
      if (userNick == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the passed view is not a ConstraintLayout, even
      // when every child was found.
      return new FragmentMineBinding((ConstraintLayout) rootView, btnItemAccount, btnItemAgree,
          btnItemDeviceCount, btnItemFeedback, btnItemSetting, btnItemVersion, btnQrScan,
          btnService4g, btnServiceAi, btnServiceCloud, btnSettings, customServices,
          customServicesTitle, settingList, titleBar, userArrow, userContainer, userHeader,
          userName, userNick);
    }
    // getResourceName turns the int id into its package:type/entry form, so the error message
    // carries a readable view name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
