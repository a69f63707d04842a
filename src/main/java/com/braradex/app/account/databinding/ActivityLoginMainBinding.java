/*
 * View binding for the main login entry screen, inflated from activity_login_main. bind fetches
 * the agreement row, its text and check image, the login and register buttons and a ShadowLayout
 * container from the given root. It either returns them together with the ConstraintLayout root or
 * throws naming the first ID it could not find.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.account.R;
import com.lihang.ShadowLayout;

public final class ActivityLoginMainBinding implements ViewBinding {
    public final LinearLayout agreeBox;
    public final AppCompatTextView agreeText;
    public final AppCompatImageView btnCheck;
    public final AppCompatTextView btnLogin;
    public final AppCompatTextView btnRegister;
    /**
     * The container type comes from the ShadowLayout library used by this layout.
     */
    public final ShadowLayout loginContainer;
    private final ConstraintLayout rootView;

    private ActivityLoginMainBinding(ConstraintLayout rootView, LinearLayout agreeBox, AppCompatTextView agreeText, AppCompatImageView btnCheck, AppCompatTextView btnLogin, AppCompatTextView btnRegister, ShadowLayout loginContainer) {
        this.rootView = rootView;
        this.agreeBox = agreeBox;
        this.agreeText = agreeText;
        this.btnCheck = btnCheck;
        this.btnLogin = btnLogin;
        this.btnRegister = btnRegister;
        this.loginContainer = loginContainer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityLoginMainBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Passing viewGroup with attachToRoot false gives the inflated view the parent's layout params
     * without attaching it. addView below runs only when attachToParent is true and needs a
     * non-null viewGroup.
     */
    public static ActivityLoginMainBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_login_main, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityLoginMainBinding bind(View view) {
        // Lookups run in the order agree_box, agree_text, btn_check, btn_login, btn_register,
        // login_container. Each is guarded by a null check, with id updated before each one for
        // error reporting.
        int id = R.id.agree_box;
        LinearLayout agreeBox = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (agreeBox != null) {
            id = R.id.agree_text;
            AppCompatTextView agreeText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (agreeText != null) {
                id = R.id.btn_check;
                AppCompatImageView btnCheck = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (btnCheck != null) {
                    id = R.id.btn_login;
                    AppCompatTextView btnLogin = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                    if (btnLogin != null) {
                        id = R.id.btn_register;
                        AppCompatTextView btnRegister = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (btnRegister != null) {
                            id = R.id.login_container;
                            ShadowLayout loginContainer = (ShadowLayout) ViewBindings.findChildViewById(view, id);
                            if (loginContainer != null) {
                                // The view passed in must itself be a ConstraintLayout, or this
                                // cast throws ClassCastException.
                                return new ActivityLoginMainBinding((ConstraintLayout) view, agreeBox, agreeText, btnCheck, btnLogin, btnRegister, loginContainer);
                            }
                        }
                    }
                }
            }
        }
        // Any null lookup falls through to here with id naming the first missing view, for example
        // login_container when the other five were found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
