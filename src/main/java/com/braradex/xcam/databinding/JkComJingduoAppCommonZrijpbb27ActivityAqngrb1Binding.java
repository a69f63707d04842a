/*
 * Gives typed access to a layout whose root is a LinearLayout holding one required TextView. Both
 * inflate overloads end in bind, which can also be called on a view inflated elsewhere; bind finds
 * the child by id and throws if it is absent, so a returned binding never holds null views.
 */
package com.braradex.xcam.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.braradex.xcam.R;

public final class JkComJingduoAppCommonZrijpbb27ActivityAqngrb1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTextBjkzus;

  private JkComJingduoAppCommonZrijpbb27ActivityAqngrb1Binding(@NonNull LinearLayout rootView,
      @NonNull TextView tvTextBjkzus) {
    this.rootView = rootView;
    this.tvTextBjkzus = tvTextBjkzus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JkComJingduoAppCommonZrijpbb27ActivityAqngrb1Binding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JkComJingduoAppCommonZrijpbb27ActivityAqngrb1Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, and the view is added by
    // hand below; with attachToParent true, a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.jk_com_jingduo_app_common_zrijpbb27_activity_aqngrb1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JkComJingduoAppCommonZrijpbb27ActivityAqngrb1Binding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.tv_text_bjkzus;
      TextView tvTextBjkzus = ViewBindings.findChildViewById(rootView, id);
      if (tvTextBjkzus == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new JkComJingduoAppCommonZrijpbb27ActivityAqngrb1Binding((LinearLayout) rootView,
          tvTextBjkzus);
    }
    // id still holds the id that was not found, so the exception message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
