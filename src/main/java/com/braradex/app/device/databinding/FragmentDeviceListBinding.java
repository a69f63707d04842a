/*
 * Binds the inflated fragment_device_list tree to typed fields so callers reach each widget
 * without repeated lookups. inflate builds the tree detached, adds it to parent on request, and
 * passes it to bind. bind walks the eleven required children in field order and wraps the included
 * add-button child in its own binding. Only then does it cast the root and build the instance. Any
 * absent child stops the walk with a NullPointerException that names it, so a half-filled binding
 * is never returned.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentDeviceListBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout btnDrawerMenu;

  @NonNull
  public final AppCompatImageButton btnTitleAdd;

  @NonNull
  public final ShadowLayout btnTitleMessage;

  @NonNull
  public final AppCompatImageView imgMessage;

  /**
   * A nested binding over the included layout rather than a raw view; the include's own children
   * are reached through it.
   */
  @NonNull
  public final LayoutAddDeviceButtonBinding includeBtnEmptyAdd;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final AppCompatImageView messageDot;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatImageView userIcon;

  private FragmentDeviceListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout btnDrawerMenu, @NonNull AppCompatImageButton btnTitleAdd,
      @NonNull ShadowLayout btnTitleMessage, @NonNull AppCompatImageView imgMessage,
      @NonNull LayoutAddDeviceButtonBinding includeBtnEmptyAdd, @NonNull RecyclerView list,
      @NonNull LinearLayout llEmpty, @NonNull AppCompatImageView messageDot,
      @NonNull SmartRefreshLayout smartRefresh, @NonNull TitleBar titleBar,
      @NonNull AppCompatImageView userIcon) {
    this.rootView = rootView;
    this.btnDrawerMenu = btnDrawerMenu;
    this.btnTitleAdd = btnTitleAdd;
    this.btnTitleMessage = btnTitleMessage;
    this.imgMessage = imgMessage;
    this.includeBtnEmptyAdd = includeBtnEmptyAdd;
    this.list = list;
    this.llEmpty = llEmpty;
    this.messageDot = messageDot;
    this.smartRefresh = smartRefresh;
    this.titleBar = titleBar;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes produce no LayoutParams; use the three-argument
    // form when the view will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDeviceListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_device_list, parent, false);
    // Inflating detached and adding here keeps the returned view as the layout root; when this
    // flag is true, parent must not be null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDeviceListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if the three title views resolve but img_message does not, id still equals
    // R.id.img_message at the break, so the exception names that entry.
    missingId: {
      id = R.id.btn_drawer_menu;
      ShadowLayout btnDrawerMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnDrawerMenu == null) {
        break missingId;
      }

      id = R.id.btn_title_add;
      AppCompatImageButton btnTitleAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleAdd == null) {
        break missingId;
      }

      id = R.id.btn_title_message;
      ShadowLayout btnTitleMessage = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleMessage == null) {
        break missingId;
      }

      id = R.id.img_message;
      AppCompatImageView imgMessage = ViewBindings.findChildViewById(rootView, id);
      if (imgMessage == null) {
        break missingId;
      }

      id = R.id.include_btn_empty_add;
      // Looked up as a plain View because the next step binds the include through
      // LayoutAddDeviceButtonBinding.bind.
      View includeBtnEmptyAdd = ViewBindings.findChildViewById(rootView, id);
      if (includeBtnEmptyAdd == null) {
        break missingId;
      }
      LayoutAddDeviceButtonBinding binding_includeBtnEmptyAdd = LayoutAddDeviceButtonBinding.bind(includeBtnEmptyAdd);

      // Uses the platform id android.R.id.list, not an id from this module's R.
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

      id = R.id.message_dot;
      AppCompatImageView messageDot = ViewBindings.findChildViewById(rootView, id);
      if (messageDot == null) {
        break missingId;
      }

      id = R.id.smart_refresh;
      SmartRefreshLayout smartRefresh = ViewBindings.findChildViewById(rootView, id);
      if (smartRefresh == null) {
        break missingId;
      }

      // The title bar's id comes from the core common module's resources, not this module's R.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.user_icon;
      AppCompatImageView userIcon = ViewBindings.findChildViewById(rootView, id);
      if (userIcon == null) {
        break missingId;
      }

      // The root cast happens only after every child is found, so a missing child is reported
      // before a root of the wrong type.
      return new FragmentDeviceListBinding((ConstraintLayout) rootView, btnDrawerMenu, btnTitleAdd,
          btnTitleMessage, imgMessage, binding_includeBtnEmptyAdd, list, llEmpty, messageDot,
          smartRefresh, titleBar, userIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
