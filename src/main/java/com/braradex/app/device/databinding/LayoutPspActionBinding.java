/*
 * Gives typed access to the nineteen child views of the layout_psp_action layout, whose root is a
 * ConstraintLayout. The children are ten text views btn_0 to btn_9, a delete view, two
 * ShadowLayout containers, a list view, a close button, an XEditText, a Guideline, a TableLayout
 * and a title. inflate builds the tree and hands the root to bind. bind looks up the children in
 * field order and stops at the first one that is missing. Three of the lookups use platform ids,
 * so the layout must give those views @android:id values.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.app.device.R;
import com.braradex.core.ui.view.XEditText;
import com.lihang.ShadowLayout;

public final class LayoutPspActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btn0 to btn9 are ten separate fields found by ids btn_0 to btn_9; nothing here groups them, so
   * callers handle each one on its own.
   */
  @NonNull
  public final AppCompatTextView btn0;

  @NonNull
  public final AppCompatTextView btn1;

  @NonNull
  public final AppCompatTextView btn2;

  @NonNull
  public final AppCompatTextView btn3;

  @NonNull
  public final AppCompatTextView btn4;

  @NonNull
  public final AppCompatTextView btn5;

  @NonNull
  public final AppCompatTextView btn6;

  @NonNull
  public final AppCompatTextView btn7;

  @NonNull
  public final AppCompatTextView btn8;

  @NonNull
  public final AppCompatTextView btn9;

  @NonNull
  public final AppCompatTextView btnDelete;

  /**
   * Typed as the ShadowLayout container rather than a button class, so the view under btn_get_psp
   * must be a ShadowLayout or the cast in bind fails; btnSetPsp follows the same rule.
   */
  @NonNull
  public final ShadowLayout btnGetPsp;

  @NonNull
  public final AppCompatTextView btnPspList;

  @NonNull
  public final ShadowLayout btnSetPsp;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * XEditText comes from com.braradex.core.ui.view. The layout must declare that class for bind to
   * succeed.
   */
  @NonNull
  public final XEditText edit;

  /**
   * A Guideline is a View in the tree, so it is looked up like any other child, and removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TableLayout inputPanel;

  @NonNull
  public final AppCompatTextView title;

  private LayoutPspActionBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btn0, @NonNull AppCompatTextView btn1,
      @NonNull AppCompatTextView btn2, @NonNull AppCompatTextView btn3,
      @NonNull AppCompatTextView btn4, @NonNull AppCompatTextView btn5,
      @NonNull AppCompatTextView btn6, @NonNull AppCompatTextView btn7,
      @NonNull AppCompatTextView btn8, @NonNull AppCompatTextView btn9,
      @NonNull AppCompatTextView btnDelete, @NonNull ShadowLayout btnGetPsp,
      @NonNull AppCompatTextView btnPspList, @NonNull ShadowLayout btnSetPsp,
      @NonNull AppCompatImageButton closeButton, @NonNull XEditText edit,
      @NonNull Guideline guideline, @NonNull TableLayout inputPanel,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnDelete = btnDelete;
    this.btnGetPsp = btnGetPsp;
    this.btnPspList = btnPspList;
    this.btnSetPsp = btnSetPsp;
    this.closeButton = closeButton;
    this.edit = edit;
    this.guideline = guideline;
    this.inputPanel = inputPanel;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPspActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPspActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and attaching is done separately below; parent must be
    // non-null when attachToParent is true, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_psp_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPspActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The lookups run from btn_0 to title, and the first null leaves the block with id still set
      // to it; a layout missing both btn_3 and guideline reports only btn_3.
      id = R.id.btn_0;
      // findChildViewById searches only below rootView and returns null when no view has the id;
      // its result is cast to the declared type, so a view of another class throws
      // ClassCastException.
      AppCompatTextView btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn_1;
      AppCompatTextView btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn_2;
      AppCompatTextView btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn_3;
      AppCompatTextView btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn_4;
      AppCompatTextView btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn_5;
      AppCompatTextView btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn_6;
      AppCompatTextView btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn_7;
      AppCompatTextView btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn_8;
      AppCompatTextView btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn_9;
      AppCompatTextView btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      AppCompatTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_get_psp;
      ShadowLayout btnGetPsp = ViewBindings.findChildViewById(rootView, id);
      if (btnGetPsp == null) {
        break missingId;
      }

      id = R.id.btn_psp_list;
      AppCompatTextView btnPspList = ViewBindings.findChildViewById(rootView, id);
      if (btnPspList == null) {
        break missingId;
      }

      id = R.id.btn_set_psp;
      ShadowLayout btnSetPsp = ViewBindings.findChildViewById(rootView, id);
      if (btnSetPsp == null) {
        break missingId;
      }

      // closeButton, edit and title use android.R.id values, so the layout must use
      // @android:id/closeButton, @android:id/edit and @android:id/title for these three views.
      id = android.R.id.closeButton;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = android.R.id.edit;
      XEditText edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.input_panel;
      TableLayout inputPanel = ViewBindings.findChildViewById(rootView, id);
      if (inputPanel == null) {
        break missingId;
      }

      id = android.R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all nineteen views were found; the cast throws ClassCastException unless
      // the root is a ConstraintLayout.
      return new LayoutPspActionBinding((ConstraintLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnDelete, btnGetPsp, btnPspList, btnSetPsp, closeButton,
          edit, guideline, inputPanel, title);
    }
    // id holds the first failed lookup, and getResourceName turns it into a readable name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
