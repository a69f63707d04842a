/*
 * Builds the account-security screen's view binding: a layout inflated here, or a root inflated
 * elsewhere, goes to bind, which finds four required children by id and stores them in public
 * final fields. bind is the only caller of the private constructor, so an object exists only once
 * every lookup has succeeded. The lookups run in a fixed order and stop at the first id that is
 * absent, and that id's resource name becomes the message of a NullPointerException.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.lihang.ShadowLayout;

/**
 * Account security.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  /**
   * Returned by getRoot and typed as ConstraintLayout because bind casts the root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShadowLayout accountContent;

  @NonNull
  public final SettingBar itemChangePassword;

  @NonNull
  public final SettingBar itemSignOut;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAccountSecurityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShadowLayout accountContent, @NonNull SettingBar itemChangePassword,
      @NonNull SettingBar itemSignOut, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.accountContent = accountContent;
    this.itemChangePassword = itemChangePassword;
    this.itemSignOut = itemSignOut;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, which
    // bind needs. Parent is still passed so the root gets layout params generated from it, and it
    // is added by hand below only when attaching is requested.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.account_content;
      ShadowLayout accountContent = ViewBindings.findChildViewById(rootView, id);
      if (accountContent == null) {
        break missingId;
      }

      id = R.id.item_change_password;
      SettingBar itemChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (itemChangePassword == null) {
        break missingId;
      }

      id = R.id.item_sign_out;
      SettingBar itemSignOut = ViewBindings.findChildViewById(rootView, id);
      if (itemSignOut == null) {
        break missingId;
      }

      // This id comes from the core common module's R class, not this module's, so the layout must
      // use that shared title bar id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast comes only after all four children are found, so a root of another class fails
      // with a ClassCastException rather than the missing-view message.
      return new ActivityAccountSecurityBinding((ConstraintLayout) rootView, accountContent,
          itemChangePassword, itemSignOut, titleBar);
    }
    // This is reached only through a break, so id still holds the lookup that failed. For example,
    // if account_content is found but item_change_password is not, the message ends with the name
    // of R.id.item_change_password in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
