/*
 * View binding for the account verification screen, built from activity_account_verify. bind
 * resolves a send-code button, input box, included next-button layout, title, title bar, separated
 * code editor and tip text in a fixed order. It stops at the first view it cannot find and throws
 * with that view's resource name. Otherwise all are stored as final fields beside the
 * ConstraintLayout root.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.account.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;
import com.braradex.core.ui.view.SeparateEditText;

public final class ActivityAccountVerifyBinding implements ViewBinding {
    public final AppCompatTextView btnSendCode;
    public final LinearLayout inputBox;
    /**
     * Holds a nested binding for an included layout rather than a single view.
     */
    public final LayoutButtonNextBinding nextLayout;
    public final AppCompatTextView title;
    public final TitleBar titleBar;
    private final ConstraintLayout rootView;
    public final SeparateEditText verifyEdit;
    public final AppCompatTextView verifyTip;

    private ActivityAccountVerifyBinding(ConstraintLayout rootView, AppCompatTextView btnSendCode, LinearLayout inputBox, LayoutButtonNextBinding nextLayout, AppCompatTextView title, TitleBar titleBar, SeparateEditText verifyEdit, AppCompatTextView verifyTip) {
        this.rootView = rootView;
        this.btnSendCode = btnSendCode;
        this.inputBox = inputBox;
        this.nextLayout = nextLayout;
        this.title = title;
        this.titleBar = titleBar;
        this.verifyEdit = verifyEdit;
        this.verifyTip = verifyTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAccountVerifyBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflating with attachToRoot false and then calling addView lets the inflater use the parent
     * for layout params while this method controls attachment. A null viewGroup with
     * attachToParent true throws.
     */
    public static ActivityAccountVerifyBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.activity_account_verify, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityAccountVerifyBinding bind(View view) {
        int id = R.id.btn_send_code;
        AppCompatTextView btnSendCode = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (btnSendCode != null) {
            id = R.id.input_box;
            LinearLayout inputBox = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (inputBox != null) {
                id = R.id.next_layout;
                // The included next_layout is found as a plain View and then wrapped by
                // LayoutButtonNextBinding.bind, which receives that child as its own root.
                View nextLayoutView = ViewBindings.findChildViewById(view, id);
                if (nextLayoutView != null) {
                    LayoutButtonNextBinding nextLayout = LayoutButtonNextBinding.bind(nextLayoutView);
                    // The title view uses the framework ID android.R.id.title. id is still updated
                    // first, so an absent title is reported by that name.
                    id = android.R.id.title;
                    AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(view, android.R.id.title);
                    if (title != null) {
                        id = com.braradex.core.common.R.id.titleBar;
                        TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                        if (titleBar != null) {
                            id = R.id.verify_edit;
                            SeparateEditText verifyEdit = (SeparateEditText) ViewBindings.findChildViewById(view, id);
                            if (verifyEdit != null) {
                                id = R.id.verify_tip;
                                AppCompatTextView verifyTip = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                                if (verifyTip != null) {
                                    return new ActivityAccountVerifyBinding((ConstraintLayout) view, btnSendCode, inputBox, nextLayout, title, titleBar, verifyEdit, verifyTip);
                                }
                            }
                        }
                    }
                }
            }
        }
        // This is reached when any lookup returns null. For example, if every view up to
        // verify_edit is found but verify_tip is absent, id equals R.id.verify_tip and the message
        // names that resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
