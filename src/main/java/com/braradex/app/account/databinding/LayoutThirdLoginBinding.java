/*
 * Binds the third-party login layout, rooted in a ConstraintLayout, to four typed views. These are
 * two image buttons, one text button and the ShadowLayout that contains them. The inflate
 * overloads inflate the layout and forward its root to bind. bind finds each view by id in a fixed
 * order and throws at the first miss, so a returned binding has all four fields set.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.account.R;
import com.lihang.ShadowLayout;

public final class LayoutThirdLoginBinding implements ViewBinding {
  /**
   * getRoot returns this typed as ConstraintLayout, the type bind casts the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnLoginFacebook;

  @NonNull
  public final AppCompatImageButton btnLoginGoogle;

  @NonNull
  public final AppCompatTextView btnLoginWechat;

  /**
   * A container view, not a button: bind requires it like the others, so removing it from the
   * layout breaks binding.
   */
  @NonNull
  public final ShadowLayout buttons;

  /**
   * Private, so construction happens only inside bind after all lookups succeed.
   */
  private LayoutThirdLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnLoginFacebook,
      @NonNull AppCompatImageButton btnLoginGoogle, @NonNull AppCompatTextView btnLoginWechat,
      @NonNull ShadowLayout buttons) {
    this.rootView = rootView;
    this.btnLoginFacebook = btnLoginFacebook;
    this.btnLoginGoogle = btnLoginGoogle;
    this.btnLoginWechat = btnLoginWechat;
    this.buttons = buttons;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutThirdLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true would make inflate return the parent; bind needs the layout root, so attachment
    // happens separately below.
    View root = inflater.inflate(R.layout.layout_third_login, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutThirdLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup exits this labeled block with id still set, reaching the throw that names
    // that view.
    missingId: {
      id = R.id.btn_login_facebook;
      AppCompatImageButton btnLoginFacebook = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginFacebook == null) {
        break missingId;
      }

      id = R.id.btn_login_google;
      AppCompatImageButton btnLoginGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginGoogle == null) {
        break missingId;
      }

      id = R.id.btn_login_wechat;
      // This button is a text view, not an image button like the two before it, so the layout must
      // declare it with a compatible type.
      AppCompatTextView btnLoginWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginWechat == null) {
        break missingId;
      }

      id = R.id.buttons;
      ShadowLayout buttons = ViewBindings.findChildViewById(rootView, id);
      if (buttons == null) {
        break missingId;
      }

      // Requires the inflated root to be a ConstraintLayout, or a ClassCastException is thrown
      // here.
      return new LayoutThirdLoginBinding((ConstraintLayout) rootView, btnLoginFacebook,
          btnLoginGoogle, btnLoginWechat, buttons);
    }
    // The missing id is turned into its resource name so the exception message names the view that
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
