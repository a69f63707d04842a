/*
 * Binds the second SD-card state layout, activity_sdcard_state_v2, to typed fields: a next button,
 * the card icon, a ShadowLayout container, a record-status text, two SettingBar rows, a tip text
 * and the title bar. inflate creates the tree and calls bind on its root. bind resolves the eight
 * views in order and builds the binding only when none is missing, so every public field is
 * non-null once construction returns. Here the next button is a plain text view, not an included
 * binding.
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

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.lihang.ShadowLayout;

public final class ActivitySdcardStateV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnNext;

  @NonNull
  public final AppCompatImageView iconSdcard;

  @NonNull
  public final ShadowLayout itemContent;

  @NonNull
  public final AppCompatTextView sdcardRecordStatus;

  @NonNull
  public final SettingBar sdcardStatus;

  @NonNull
  public final SettingBar sdcardUse;

  @NonNull
  public final AppCompatTextView textTip;

  @NonNull
  public final TitleBar titleBar;

  private ActivitySdcardStateV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnNext, @NonNull AppCompatImageView iconSdcard,
      @NonNull ShadowLayout itemContent, @NonNull AppCompatTextView sdcardRecordStatus,
      @NonNull SettingBar sdcardStatus, @NonNull SettingBar sdcardUse,
      @NonNull AppCompatTextView textTip, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.iconSdcard = iconSdcard;
    this.itemContent = itemContent;
    this.sdcardRecordStatus = sdcardRecordStatus;
    this.sdcardStatus = sdcardStatus;
    this.sdcardUse = sdcardUse;
    this.textTip = textTip;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdcardStateV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdcardStateV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root for bind. When
    // attachToParent is true the parent must be non-null, since the root is attached to it with
    // addView.
    View root = inflater.inflate(R.layout.activity_sdcard_state_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdcardStateV2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order, and the first null exits the block with id set to that view's
    // id, so later views are never searched.
    missingId: {
      id = R.id.btn_next;
      AppCompatTextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.icon_sdcard;
      AppCompatImageView iconSdcard = ViewBindings.findChildViewById(rootView, id);
      if (iconSdcard == null) {
        break missingId;
      }

      id = R.id.item_content;
      ShadowLayout itemContent = ViewBindings.findChildViewById(rootView, id);
      if (itemContent == null) {
        break missingId;
      }

      id = R.id.sdcard_record_status;
      AppCompatTextView sdcardRecordStatus = ViewBindings.findChildViewById(rootView, id);
      if (sdcardRecordStatus == null) {
        break missingId;
      }

      id = R.id.sdcard_status;
      SettingBar sdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (sdcardStatus == null) {
        break missingId;
      }

      id = R.id.sdcard_use;
      SettingBar sdcardUse = ViewBindings.findChildViewById(rootView, id);
      if (sdcardUse == null) {
        break missingId;
      }

      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The title bar id is taken from the common module's R class, not this module's.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The root is cast to ConstraintLayout, which
      // the return type of getRoot depends on.
      return new ActivitySdcardStateV2Binding((ConstraintLayout) rootView, btnNext, iconSdcard,
          itemContent, sdcardRecordStatus, sdcardStatus, sdcardUse, textTip, titleBar);
    }
    // getResourceName turns the numeric id left by the break into its resource name for the error
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
