/*
 * Gives typed access to the icon image and text1 text view of the layout_toast_view layout, whose
 * root is a ConstraintLayout. inflate builds the tree and passes it to bind, which looks both
 * children up by the platform's android.R.id icon and text1 ids rather than ids from this module,
 * and throws a NullPointerException naming the first one missing.
 */
package com.braradex.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.core.common.R;

/** @noinspection all*/
public final class LayoutToastViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView text1;

    private LayoutToastViewBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView icon,
                                   @NonNull AppCompatTextView text1) {
        this.rootView = rootView;
        this.icon = icon;
        this.text1 = text1;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutToastViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutToastViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                 boolean attachToParent) {
        // The parent only supplies layout params here; the view is added to it separately when
        // attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_toast_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutToastViewBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Lookups run in order, icon then text1, and id is set before each, so after a break it
        // names the first child not found; with icon present but text1 absent, id ends as
        // android.R.id.text1 and the message names text1.
        missingId: {
            id = android.R.id.icon;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = android.R.id.text1;
            AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            // Reached only when both children were found; the root is cast to ConstraintLayout
            // without a check.
            return new LayoutToastViewBinding((ConstraintLayout) rootView, icon, text1);
        }
        // getResourceName resolves platform ids as well, so the name reported lies in the android
        // package.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
