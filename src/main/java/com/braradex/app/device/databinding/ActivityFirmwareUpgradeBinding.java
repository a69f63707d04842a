/*
 * Holds typed references to the views of the firmware upgrade screen, so callers reach them as
 * fields instead of looking them up by id. An inflate overload builds the view tree and hands it
 * to bind. bind looks up each required view in a fixed order and passes them all to the private
 * constructor. It throws on the first missing id, so a returned instance has every field set. The
 * nested button layout is held as its own binding object rather than as a raw view.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.common.databinding.LayoutButtonNextBinding;
import com.lihang.ShadowLayout;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

public final class ActivityFirmwareUpgradeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view that bind received, cast to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of LayoutButtonNextBinding.bind on the btn_layout view, so the nested
   * layout's views are reached through this object.
   */
  @NonNull
  public final LayoutButtonNextBinding btnLayout;

  @NonNull
  public final AppCompatTextView btnRetry;

  /**
   * Looked up with the framework id android.R.id.progress, not this module's R, so the layout must
   * give the progress bar that id.
   */
  @NonNull
  public final CircularProgressBar progress;

  @NonNull
  public final AppCompatTextView progressValue;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView tvCurrentVersion;

  @NonNull
  public final AppCompatTextView tvNewVersion;

  @NonNull
  public final AppCompatTextView updateTitle;

  @NonNull
  public final LinearLayout updatingTipsBox;

  @NonNull
  public final ShadowLayout upgradeCard;

  @NonNull
  public final LinearLayout upgradeCardContent;

  @NonNull
  public final AppCompatTextView upgradeContent;

  @NonNull
  public final LinearLayout upgradeFailed;

  @NonNull
  public final LinearLayout upgradeSuccess;

  @NonNull
  public final ConstraintLayout upgradingBox;

  /**
   * Private, so bind is the only way to get an instance; by the time it runs, every view has
   * already been found.
   */
  private ActivityFirmwareUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LayoutButtonNextBinding btnLayout, @NonNull AppCompatTextView btnRetry,
      @NonNull CircularProgressBar progress, @NonNull AppCompatTextView progressValue,
      @NonNull TitleBar titleBar, @NonNull AppCompatTextView tvCurrentVersion,
      @NonNull AppCompatTextView tvNewVersion, @NonNull AppCompatTextView updateTitle,
      @NonNull LinearLayout updatingTipsBox, @NonNull ShadowLayout upgradeCard,
      @NonNull LinearLayout upgradeCardContent, @NonNull AppCompatTextView upgradeContent,
      @NonNull LinearLayout upgradeFailed, @NonNull LinearLayout upgradeSuccess,
      @NonNull ConstraintLayout upgradingBox) {
    this.rootView = rootView;
    this.btnLayout = btnLayout;
    this.btnRetry = btnRetry;
    this.progress = progress;
    this.progressValue = progressValue;
    this.titleBar = titleBar;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersion = tvNewVersion;
    this.updateTitle = updateTitle;
    this.updatingTipsBox = updatingTipsBox;
    this.upgradeCard = upgradeCard;
    this.upgradeCardContent = upgradeCardContent;
    this.upgradeContent = upgradeContent;
    this.upgradeFailed = upgradeFailed;
    this.upgradeSuccess = upgradeSuccess;
    this.upgradingBox = upgradingBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, so the root's layout_ attributes get no parent
    // LayoutParams; the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so parent still supplies LayoutParams for the
    // root, and attaching is done by hand below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_firmware_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFirmwareUpgradeBinding bind(@NonNull View rootView) {
    // Any missing required view leaves the block with its id for the error below.
    int id;
    // Lookups run in field order, so when several views are missing the error names the first one.
    // Example: if update_title and upgrade_card are both absent, id still holds R.id.update_title
    // when the block is left, and that name is reported.
    missingId: {
      id = R.id.btn_layout;
      // findChildViewById searches the descendants of rootView, so the root itself is never
      // matched.
      View btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found, before any of the later lookups
      // run.
      LayoutButtonNextBinding binding_btnLayout = LayoutButtonNextBinding.bind(btnLayout);

      id = R.id.btn_retry;
      AppCompatTextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = android.R.id.progress;
      CircularProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progress_value;
      AppCompatTextView progressValue = ViewBindings.findChildViewById(rootView, id);
      if (progressValue == null) {
        break missingId;
      }

      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      AppCompatTextView tvCurrentVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentVersion == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      AppCompatTextView tvNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersion == null) {
        break missingId;
      }

      id = R.id.update_title;
      AppCompatTextView updateTitle = ViewBindings.findChildViewById(rootView, id);
      if (updateTitle == null) {
        break missingId;
      }

      id = R.id.updating_tips_box;
      LinearLayout updatingTipsBox = ViewBindings.findChildViewById(rootView, id);
      if (updatingTipsBox == null) {
        break missingId;
      }

      id = R.id.upgrade_card;
      ShadowLayout upgradeCard = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCard == null) {
        break missingId;
      }

      id = R.id.upgrade_card_content;
      LinearLayout upgradeCardContent = ViewBindings.findChildViewById(rootView, id);
      if (upgradeCardContent == null) {
        break missingId;
      }

      id = R.id.upgrade_content;
      AppCompatTextView upgradeContent = ViewBindings.findChildViewById(rootView, id);
      if (upgradeContent == null) {
        break missingId;
      }

      id = R.id.upgrade_failed;
      LinearLayout upgradeFailed = ViewBindings.findChildViewById(rootView, id);
      if (upgradeFailed == null) {
        break missingId;
      }

      id = R.id.upgrade_success;
      LinearLayout upgradeSuccess = ViewBindings.findChildViewById(rootView, id);
      if (upgradeSuccess == null) {
        break missingId;
      }

      id = R.id.upgrading_box;
      ConstraintLayout upgradingBox = ViewBindings.findChildViewById(rootView, id);
      if (upgradingBox == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ConstraintLayout, even after every
      // lookup succeeded.
      return new ActivityFirmwareUpgradeBinding((ConstraintLayout) rootView, binding_btnLayout,
          btnRetry, progress, progressValue, titleBar, tvCurrentVersion, tvNewVersion, updateTitle,
          updatingTipsBox, upgradeCard, upgradeCardContent, upgradeContent, upgradeFailed,
          upgradeSuccess, upgradingBox);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message;
    // callers handling a missing view must catch NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
