/*
 * Gives typed access to the nine required children of the fragment_drawer_menu layout, four of
 * which are SettingBar rows. inflate creates the tree detached, optionally adds it to a parent,
 * and defers to bind. bind finds each child under the root in field order and builds the instance
 * only when all of them are present, casting the root to ConstraintLayout last. A missing child
 * ends the search and throws a NullPointerException naming that child's resource.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;

public final class FragmentDrawerMenuBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; its type is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingBar btnLogout;

  @NonNull
  public final AppCompatTextView deviceCount;

  @NonNull
  public final AppCompatImageView icBirdie;

  @NonNull
  public final SettingBar itemAbout;

  @NonNull
  public final SettingBar itemHelp;

  @NonNull
  public final SettingBar itemUpdatePwd;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout menuList;

  @NonNull
  public final AppCompatTextView textPhone;

  private FragmentDrawerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingBar btnLogout, @NonNull AppCompatTextView deviceCount,
      @NonNull AppCompatImageView icBirdie, @NonNull SettingBar itemAbout,
      @NonNull SettingBar itemHelp, @NonNull SettingBar itemUpdatePwd,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout menuList,
      @NonNull AppCompatTextView textPhone) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.deviceCount = deviceCount;
    this.icBirdie = icBirdie;
    this.itemAbout = itemAbout;
    this.itemHelp = itemHelp;
    this.itemUpdatePwd = itemUpdatePwd;
    this.llAccount = llAccount;
    this.menuList = menuList;
    this.textPhone = textPhone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached nor given parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is requested, because true would make inflate
    // return parent rather than the new root that bind needs.
    View root = inflater.inflate(R.layout.fragment_drawer_menu, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDrawerMenuBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btn_logout and device_count resolve but ic_birdie does not, id is left at
    // R.id.ic_birdie and the exception names ic_birdie.
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById infers its return type from the variable, so a view of another class
      // under this id fails with ClassCastException rather than null.
      SettingBar btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.device_count;
      AppCompatTextView deviceCount = ViewBindings.findChildViewById(rootView, id);
      if (deviceCount == null) {
        break missingId;
      }

      id = R.id.ic_birdie;
      AppCompatImageView icBirdie = ViewBindings.findChildViewById(rootView, id);
      if (icBirdie == null) {
        break missingId;
      }

      id = R.id.item_about;
      SettingBar itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }

      id = R.id.item_help;
      SettingBar itemHelp = ViewBindings.findChildViewById(rootView, id);
      if (itemHelp == null) {
        break missingId;
      }

      id = R.id.item_update_pwd;
      SettingBar itemUpdatePwd = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdatePwd == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.menu_list;
      LinearLayout menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.text_phone;
      AppCompatTextView textPhone = ViewBindings.findChildViewById(rootView, id);
      if (textPhone == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the root cast can still fail if the layout's
      // top element is not a ConstraintLayout.
      return new FragmentDrawerMenuBinding((ConstraintLayout) rootView, btnLogout, deviceCount,
          icBirdie, itemAbout, itemHelp, itemUpdatePwd, llAccount, menuList, textPhone);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
