/*
 * Binds the registration screen's layout to ten typed child views, including the agreement row,
 * the account input and the link back to login. Both inflate overloads inflate the layout and then
 * pass its root to bind. A caller holding an inflated root can call bind directly. bind checks
 * each required view in a fixed order and throws at the first one it cannot find, so only a fully
 * resolved set of views reaches the private constructor.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.account.R;
import com.braradex.core.ui.view.XEditText;

public final class ActivityRegisterBinding implements ViewBinding {
  /**
   * The root is stored as a NestedScrollView, and getRoot returns it with that type, so callers
   * can use scrolling methods without a cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout agreeBox;

  @NonNull
  public final AppCompatTextView agreeText;

  @NonNull
  public final AppCompatImageView btnCheck;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatTextView btnToLogin;

  @NonNull
  public final XEditText editAccount;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final LinearLayout toLoginBox;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so the only path to an instance runs through bind and its null checks.
   */
  private ActivityRegisterBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout agreeBox, @NonNull AppCompatTextView agreeText,
      @NonNull AppCompatImageView btnCheck, @NonNull AppCompatTextView btnNext,
      @NonNull AppCompatTextView btnToLogin, @NonNull XEditText editAccount,
      @NonNull LinearLayout inputBox, @NonNull TitleBar titleBar,
      @NonNull LinearLayout toLoginBox, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.agreeBox = agreeBox;
    this.agreeText = agreeText;
    this.btnCheck = btnCheck;
    this.btnNext = btnNext;
    this.btnToLogin = btnToLogin;
    this.editAccount = editAccount;
    this.inputBox = inputBox;
    this.titleBar = titleBar;
    this.toLoginBox = toLoginBox;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment; the caller must add getRoot to
    // a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to inflate; with true it would return the parent, and bind would
    // look for the children in the wrong view.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent fails here with a NullPointerException, so
      // callers must pass a parent whenever they ask for attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookups run in this order, and only the first missing view is reported; if both agree_box
    // and tv_title were absent, the exception names agree_box.
    missingId: {
      id = R.id.agree_box;
      LinearLayout agreeBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeBox == null) {
        break missingId;
      }

      id = R.id.agree_text;
      AppCompatTextView agreeText = ViewBindings.findChildViewById(rootView, id);
      if (agreeText == null) {
        break missingId;
      }

      id = R.id.btn_check;
      AppCompatImageView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_to_login;
      AppCompatTextView btnToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnToLogin == null) {
        break missingId;
      }

      id = R.id.edit_account;
      XEditText editAccount = ViewBindings.findChildViewById(rootView, id);
      if (editAccount == null) {
        break missingId;
      }

      id = R.id.input_box;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      // The title bar id belongs to com.braradex.core.common, so the layout must include a view
      // with that shared id, not one defined in this package.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.to_login_box;
      LinearLayout toLoginBox = ViewBindings.findChildViewById(rootView, id);
      if (toLoginBox == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a NestedScrollView for this cast to succeed; a different root type throws
      // ClassCastException.
      return new ActivityRegisterBinding((NestedScrollView) rootView, agreeBox, agreeText, btnCheck,
          btnNext, btnToLogin, editAccount, inputBox, titleBar, toLoginBox, tvTitle);
    }
    // The numeric id is resolved to its resource name so the exception message names the view;
    // this step needs the id to exist in the root's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
