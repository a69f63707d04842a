/*
 * Binds the update-password layout, whose root is a ConstraintLayout, to six typed child views:
 * two text buttons, an input container, one password field, a title bar and a title. Inflation
 * goes through either inflate overload and ends in bind. bind resolves each view by id in turn and
 * throws naming the first absent one, so the constructor only ever receives non-null views.
 */
package com.braradex.app.account.databinding;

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
import com.braradex.app.account.R;
import com.braradex.core.ui.view.XEditText;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot typed as ConstraintLayout, matching the cast that bind applies to the
   * given root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnFinish;

  @NonNull
  public final AppCompatTextView btnForgot;

  @NonNull
  public final LinearLayout inputBox;

  @NonNull
  public final XEditText password;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so every instance passes through bind's lookups first.
   */
  private ActivityUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnFinish, @NonNull AppCompatTextView btnForgot,
      @NonNull LinearLayout inputBox, @NonNull XEditText password, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
    this.btnForgot = btnForgot;
    this.inputBox = inputBox;
    this.password = password;
    this.titleBar = titleBar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the returned root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate always gets false; passing true would return the parent instead of the root, and
    // bind would search the wrong view.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      // This dereference needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A missing view breaks out of this block with id still holding its value, which the code
    // after the block turns into the error message.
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

      // Resolved from com.braradex.core.common's R, so the layout must use that shared title bar
      // id.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs the layout root to be a ConstraintLayout; otherwise a ClassCastException is
      // thrown here.
      return new ActivityUpdatePasswordBinding((ConstraintLayout) rootView, btnFinish, btnForgot,
          inputBox, password, titleBar, tvTitle);
    }
    // Converts the failed id into its resource name so the thrown message identifies the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
