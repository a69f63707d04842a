/*
 * View binding for the login screen from activity_login, whose root is a LinearLayout. bind walks
 * the account and password fields, the agreement text and checkbox image, the forgot, login and
 * register buttons, an included third-party login block and the title bar. It nests one check per
 * view, so the first absent ID ends the walk. Only when all are found is the binding built;
 * otherwise a NullPointerException names the missing resource.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.account.R;
import com.braradex.core.ui.view.XEditText;

public final class ActivityLoginBinding implements ViewBinding {
    /**
     * account and password are XEditText fields from the core UI module.
     */
    public final XEditText account;
    public final AppCompatTextView agreeText;
    public final AppCompatImageView btnCheck;
    public final AppCompatTextView btnForgot;
    public final AppCompatTextView btnLogin;
    public final AppCompatTextView btnRegister;
    /**
     * Unlike the ConstraintLayout-rooted screens here, this root is a LinearLayout, and bind casts
     * to that type.
     */
    private final LinearLayout rootView;
    public final XEditText password;
    public final LayoutThirdLoginBinding thirdLoginBox;
    public final TitleBar titleBar;

    private ActivityLoginBinding(LinearLayout rootView, XEditText account, AppCompatTextView agreeText, AppCompatImageView btnCheck, AppCompatTextView btnForgot, AppCompatTextView btnLogin, AppCompatTextView btnRegister, XEditText password, LayoutThirdLoginBinding thirdLoginBox, TitleBar titleBar) {
        this.rootView = rootView;
        this.account = account;
        this.agreeText = agreeText;
        this.btnCheck = btnCheck;
        this.btnForgot = btnForgot;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.password = password;
        this.thirdLoginBox = thirdLoginBox;
        this.titleBar = titleBar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The layout is inflated detached and attached by hand only when attachToParent is true, so
     * viewGroup may be null only when attachToParent is false.
     */
    public static ActivityLoginBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLoginBinding bind(View view) {
        // Each lookup stores its ID in id first. The cascade runs account, agree_text, btn_check,
        // btn_forgot, btn_login, btn_register, password, third_login_box, titleBar, so that is
        // also the order in which missing views are reported.
        int id = R.id.account;
        XEditText account = (XEditText) ViewBindings.findChildViewById(view, id);
        if (account != null) {
            id = R.id.agree_text;
            AppCompatTextView agreeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (agreeText != null) {
                id = R.id.btn_check;
                AppCompatImageView btnCheck = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (btnCheck != null) {
                    id = R.id.btn_forgot;
                    AppCompatTextView btnForgot = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (btnForgot != null) {
                        id = R.id.btn_login;
                        AppCompatTextView btnLogin = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (btnLogin != null) {
                            id = R.id.btn_register;
                            AppCompatTextView btnRegister = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (btnRegister != null) {
                                id = R.id.password;
                                XEditText password = (XEditText) ViewBindings.findChildViewById(view, id);
                                if (password != null) {
                                    id = R.id.third_login_box;
                                    View thirdLoginBoxView = ViewBindings.findChildViewById(view, id);
                                    if (thirdLoginBoxView != null) {
                                        // The included third_login_box view becomes the root of a
                                        // nested LayoutThirdLoginBinding, exposed as
                                        // thirdLoginBox.
                                        LayoutThirdLoginBinding thirdLoginBox = LayoutThirdLoginBinding.bind(thirdLoginBoxView);
                                        // titleBar is looked up with the core common module's ID.
                                        id = com.braradex.core.common.R.id.titleBar;
                                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                                        if (titleBar != null) {
                                            return new ActivityLoginBinding((LinearLayout) view, account, agreeText, btnCheck, btnForgot, btnLogin, btnRegister, password, thirdLoginBox, titleBar);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout lacking btn_forgot stops with id set to R.id.btn_forgot, and
        // getResourceName turns it into the full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
