/*
 * Binds the agreement dialog layout, rooted in a ShadowLayout, to seven typed views. Six of these
 * views use the platform's android.R ids, and one Guideline uses this package's R. Both inflate
 * overloads inflate the layout and hand the root to bind. bind resolves each view in the listed
 * order and throws at the first miss, so callers can rely on every field being non-null.
 */
package com.braradex.app.account.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.account.R;
import com.lihang.ShadowLayout;

public final class LayoutAgreeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ShadowLayout, which is the type bind casts the given root to.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final AppCompatTextView button1;

  @NonNull
  public final AppCompatTextView button2;

  /**
   * A Guideline is a ConstraintLayout helper view; bind still requires it to be present under the
   * root, or binding fails.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final AppCompatTextView message;

  @NonNull
  public final AppCompatTextView text1;

  @NonNull
  public final AppCompatTextView text2;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so instances exist only after bind has found all seven views.
   */
  private LayoutAgreeDialogBinding(@NonNull ShadowLayout rootView,
      @NonNull AppCompatTextView button1, @NonNull AppCompatTextView button2,
      @NonNull Guideline guideline, @NonNull AppCompatTextView message,
      @NonNull AppCompatTextView text1, @NonNull AppCompatTextView text2,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.button1 = button1;
    this.button2 = button2;
    this.guideline = guideline;
    this.message = message;
    this.text1 = text1;
    this.text2 = text2;
    this.title = title;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAgreeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent; the caller must attach getRoot to a container or window.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAgreeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so that inflate returns the layout root rather than the parent;
    // attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.layout_agree_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAgreeDialogBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // A failed lookup breaks from this block with id unchanged, so the code after it reports
    // exactly that view.
    missingId: {
      // android.R.id values are platform-wide ids, so the layout must declare these views with the
      // android namespace rather than the package's own ids.
      id = android.R.id.button1;
      AppCompatTextView button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = android.R.id.button2;
      AppCompatTextView button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      // Unlike the other lookups here, the guideline id comes from this package's R.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = android.R.id.message;
      AppCompatTextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = android.R.id.text1;
      AppCompatTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      AppCompatTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a ShadowLayout; any other type throws ClassCastException at this cast.
      return new LayoutAgreeDialogBinding((ShadowLayout) rootView, button1, button2, guideline,
          message, text1, text2, title);
    }
    // getResourceName also works for android ids, yielding a name in the android package for those
    // views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
