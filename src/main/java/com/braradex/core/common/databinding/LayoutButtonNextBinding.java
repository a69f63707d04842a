/*
 * Wraps the layout_button_next layout, whose root view is itself the next button, so btnNext and
 * the root are the same AppCompatTextView object. Both inflate overloads end in bind, which
 * performs the cast.
 */
package com.braradex.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.braradex.core.common.R;

/** @noinspection all*/
public final class LayoutButtonNextBinding implements ViewBinding {
    @NonNull
    private final AppCompatTextView rootView;

    @NonNull
    public final AppCompatTextView btnNext;

    private LayoutButtonNextBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView btnNext) {
        this.rootView = rootView;
        this.btnNext = btnNext;
    }

    @NonNull
    @Override
    public AppCompatTextView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutButtonNextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutButtonNextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attach set to false so it can still supply matching
        // layout params; the view is added to the parent only when asked, and that case needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.layout_button_next, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutButtonNextBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the button itself, so no child lookup is done; a root of any other class
        // fails here with ClassCastException.
        AppCompatTextView btnNext = (AppCompatTextView) rootView;

        return new LayoutButtonNextBinding((AppCompatTextView) rootView, btnNext);
    }
}
