/*
 * Binds the screen shown when adding a device fails, with four text views, an error icon and an
 * included next-button layout. inflate hands the root to bind, which finds each view in field
 * order. For the include, bind builds a nested LayoutButtonNextBinding from the included root
 * view. The first absent id stops the sequence and is reported by resource name in a
 * NullPointerException, so a caller gets either a complete binding or an exception.
 */
package com.braradex.app.device.databinding;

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

import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;

/**
 * Device add failed.
 */
public final class ActivityAddFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView deviceApAddBackToHome;

  @NonNull
  public final AppCompatTextView deviceBindFailT;

  @NonNull
  public final AppCompatImageView iconError;

  /**
   * This holds the binding of the included next-button layout rather than a view. Its inner views
   * are reached through this object, and its root is the view found under include_layout.
   */
  @NonNull
  public final LayoutButtonNextBinding includeLayout;

  @NonNull
  public final AppCompatTextView textAddFailed;

  @NonNull
  public final AppCompatTextView textAddFailedTip;

  /**
   * Only bind calls this constructor, passing each view after its lookup has succeeded.
   */
  private ActivityAddFailedBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView deviceApAddBackToHome,
      @NonNull AppCompatTextView deviceBindFailT, @NonNull AppCompatImageView iconError,
      @NonNull LayoutButtonNextBinding includeLayout,
      @NonNull AppCompatTextView textAddFailed, @NonNull AppCompatTextView textAddFailedTip) {
    this.rootView = rootView;
    this.deviceApAddBackToHome = deviceApAddBackToHome;
    this.deviceBindFailT = deviceBindFailT;
    this.iconError = iconError;
    this.includeLayout = includeLayout;
    this.textAddFailed = textAddFailed;
    this.textAddFailedTip = textAddFailedTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root, so bind runs against it and not
    // against parent. The root is added to parent afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddFailedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.device_ap_add_back_to_home;
      AppCompatTextView deviceApAddBackToHome = ViewBindings.findChildViewById(rootView, id);
      if (deviceApAddBackToHome == null) {
        break missingId;
      }

      id = R.id.device_bind_fail_t;
      AppCompatTextView deviceBindFailT = ViewBindings.findChildViewById(rootView, id);
      if (deviceBindFailT == null) {
        break missingId;
      }

      id = R.id.icon_error;
      AppCompatImageView iconError = ViewBindings.findChildViewById(rootView, id);
      if (iconError == null) {
        break missingId;
      }

      id = R.id.include_layout;
      // The include is fetched as a plain View, because only its root is needed here. The nested
      // binding resolves its own children from that root.
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // The nested binding is built before text_add_failed and text_add_failed_tip are looked up.
      // Anything this call throws for a malformed include therefore surfaces before those two ids
      // are checked.
      LayoutButtonNextBinding binding_includeLayout = LayoutButtonNextBinding.bind(includeLayout);

      id = R.id.text_add_failed;
      AppCompatTextView textAddFailed = ViewBindings.findChildViewById(rootView, id);
      if (textAddFailed == null) {
        break missingId;
      }

      id = R.id.text_add_failed_tip;
      AppCompatTextView textAddFailedTip = ViewBindings.findChildViewById(rootView, id);
      if (textAddFailedTip == null) {
        break missingId;
      }

      // The cast to ConstraintLayout runs only after all six lookups pass. A root of another class
      // then fails with a ClassCastException rather than the missing-view message.
      return new ActivityAddFailedBinding((ConstraintLayout) rootView, deviceApAddBackToHome,
          deviceBindFailT, iconError, binding_includeLayout, textAddFailed, textAddFailedTip);
    }
    // id still holds the lookup that broke out of the block. For example, if only icon_error is
    // absent, the message names R.id.icon_error and the later ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
