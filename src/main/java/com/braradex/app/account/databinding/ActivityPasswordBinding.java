/*
 * Binds the password screen's layout to typed view references, so callers reach its eight child
 * views through final fields instead of repeated lookups. A caller can inflate the layout through
 * either inflate overload, both of which end in bind. A caller can also hand an already inflated
 * root straight to bind. bind looks up each required child by id in a fixed order and stops at the
 * first one that is absent, throwing with that id's resource name, so a returned binding never
 * holds a null view.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.account.R;
import com.braradex.core.ui.view.XEditText;

public final class ActivityPasswordBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the given root to NestedScrollView
   * before storing it here.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView btnFinish;

  @NonNull
  public final AppCompatTextView btnForgot;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final XEditText password;

  @NonNull
  public final XEditText passwordAgain;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvErrorTip;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private so that instances come only from bind, after every child lookup has succeeded.
   */
  private ActivityPasswordBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView btnFinish, @NonNull AppCompatTextView btnForgot,
      @NonNull LinearLayout inputBox, @NonNull XEditText password,
      @NonNull XEditText passwordAgain, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvErrorTip, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnForgot = btnForgot;
    this.inputBox = inputBox;
    this.password = password;
    this.passwordAgain = passwordAgain;
    this.titleBar = titleBar;
    this.tvErrorTip = tvErrorTip;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root receives no layout params from a container and stays detached until
    // the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attachToParent is true, because inflate with true returns the
    // parent rather than the layout root, and bind would then search the wrong view; the parent is
    // still supplied so the root gets layout params matching it.
    View root = inflater.inflate(R.layout.activity_password, parent, false);
    if (attachToParent) {
      // Whenever attachToParent is true, parent must be non-null, since it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to that view's id,
    // skipping the return and reaching the throw below.
    missingId: {
      id = R.id.btn_finish;
      AppCompatTextView btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      id = R.id.btn_forgot;
      AppCompatTextView btnForgot = ViewBindings.findChildViewById(rootView, id);
      if (btnForgot == null) {
        break missingId;
      }

      id = R.id.input_box;
      LinearLayout inputBox = ViewBindings.findChildViewById(rootView, id);
      if (inputBox == null) {
        break missingId;
      }

      id = R.id.password;
      XEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.password_again;
      XEditText passwordAgain = ViewBindings.findChildViewById(rootView, id);
      if (passwordAgain == null) {
        break missingId;
      }

      // This id comes from the R class of com.braradex.core.common, not this package's R, so the
      // layout must contain a view carrying that shared id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_error_tip;
      AppCompatTextView tvErrorTip = ViewBindings.findChildViewById(rootView, id);
      if (tvErrorTip == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a NestedScrollView; any other root type throws
      // ClassCastException here.
      return new ActivityPasswordBinding((NestedScrollView) rootView, btnFinish, btnForgot,
          inputBox, password, passwordAgain, titleBar, tvErrorTip, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:type/entry name for the
    // message; the local reuses the label's name, which compiles because labels and variables are
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
