/*
 * Holds a typed reference to the got-it button inside the layout_single_login_alert layout, whose
 * root is a CardView. inflate builds the view tree from the layout and hands it to bind, which
 * finds the button by id and throws a NullPointerException naming the id when it is absent.
 */
package com.braradex.core.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.core.common.R;

/** @noinspection all*/
public final class LayoutSingleLoginAlertBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final AppCompatTextView btnGot;

    private LayoutSingleLoginAlertBinding(@NonNull CardView rootView, @NonNull AppCompatTextView btnGot) {
        this.rootView = rootView;
        this.btnGot = btnGot;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutSingleLoginAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutSingleLoginAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent lets the inflater produce fitting layout params even when not
        // attaching; attaching afterwards requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_single_login_alert, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutSingleLoginAlertBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this labeled block while id still holds the id being
        // sought, so the code after the block can report it.
        missingId: {
            id = R.id.btn_got;
            AppCompatTextView btnGot = ViewBindings.findChildViewById(rootView, id);
            if (btnGot == null) {
                break missingId;
            }

            // The root is cast to CardView without a check, so a root of another class throws
            // ClassCastException.
            return new LayoutSingleLoginAlertBinding((CardView) rootView, btnGot);
        }
        // Turns the numeric id into its resource name, in the package:id/btn_got form, for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
