/*
 * View binding for the about screen. inflate expands the activity_about layout, and bind finds the
 * name, version, logo and title bar views inside its root, returning them as typed fields or
 * failing when any one is absent. getRoot returns the ConstraintLayout root that was bound.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.account.R;

public final class ActivityAboutBinding implements ViewBinding {
    public final AppCompatTextView appName;
    public final AppCompatTextView appVersion;
    public final AppCompatImageView iconLogo;
    private final ConstraintLayout rootView;
    public final TitleBar titleBar;

    private ActivityAboutBinding(ConstraintLayout rootView, AppCompatTextView appName, AppCompatTextView appVersion, AppCompatImageView iconLogo, TitleBar titleBar) {
        this.rootView = rootView;
        this.appName = appName;
        this.appVersion = appVersion;
        this.iconLogo = iconLogo;
        this.titleBar = titleBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static ActivityAboutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params for it. Attaching is
        // done separately below, so viewGroup must be non-null whenever attachToParent is true.
        View inflate = layoutInflater.inflate(R.layout.activity_about, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static ActivityAboutBinding bind(View view) {
        // id is overwritten before each lookup, so when a view is missing it still holds the ID of
        // that first missing view, which the error below names.
        int id = R.id.app_name;
        AppCompatTextView appName = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
        if (appName != null) {
            id = R.id.app_version;
            AppCompatTextView appVersion = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
            if (appVersion != null) {
                id = R.id.icon_logo;
                AppCompatImageView iconLogo = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
                if (iconLogo != null) {
                    // The title bar ID comes from the core common module's resources, not this
                    // module's R.
                    id = com.braradex.core.common.R.id.titleBar;
                    TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(view, id);
                    if (titleBar != null) {
                        // The root view must be a ConstraintLayout, or this cast fails.
                        return new ActivityAboutBinding((ConstraintLayout) view, appName, appVersion, iconLogo, titleBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
