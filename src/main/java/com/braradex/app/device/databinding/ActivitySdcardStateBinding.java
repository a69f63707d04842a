/*
 * Binds the SD-card state screen layout, activity_sdcard_state, to typed fields: an icon, a
 * ProgressView, five text views, the title bar and a nested next-button binding. inflate builds
 * the view tree and hands its root to bind. bind checks all nine views in field order and either
 * returns a binding holding them or throws on the first one it cannot find. The fields are public
 * and final and are set only by the private constructor, so a binding always holds all its views.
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
import com.braradex.core.common.databinding.LayoutButtonNextBinding;
import com.skydoves.progressview.ProgressView;

public final class ActivitySdcardStateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView iconSdcard;

  /**
   * The included layout is stored as its own LayoutButtonNextBinding, which bind builds from the
   * view found under include_layout.
   */
  @NonNull
  public final LayoutButtonNextBinding includeLayout;

  @NonNull
  public final ProgressView sdProgress;

  @NonNull
  public final AppCompatTextView textExplain;

  @NonNull
  public final AppCompatTextView textSdcard;

  @NonNull
  public final AppCompatTextView textSdcardStatus;

  @NonNull
  public final AppCompatTextView textTip;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final AppCompatTextView usetv;

  private ActivitySdcardStateBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView iconSdcard, @NonNull LayoutButtonNextBinding includeLayout,
      @NonNull ProgressView sdProgress, @NonNull AppCompatTextView textExplain,
      @NonNull AppCompatTextView textSdcard, @NonNull AppCompatTextView textSdcardStatus,
      @NonNull AppCompatTextView textTip, @NonNull TitleBar titleBar,
      @NonNull AppCompatTextView usetv) {
    this.rootView = rootView;
    this.iconSdcard = iconSdcard;
    this.includeLayout = includeLayout;
    this.sdProgress = sdProgress;
    this.textExplain = textExplain;
    this.textSdcard = textSdcard;
    this.textSdcardStatus = textSdcardStatus;
    this.textTip = textTip;
    this.titleBar = titleBar;
    this.usetv = usetv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySdcardStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySdcardStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the inflated layout root rather than the parent because attachToRoot is false. The
    // optional parent only contributes layout parameters until addView attaches the root, and it
    // must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sdcard_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySdcardStateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so a break out of this labeled block leaves id
    // naming the first missing view. If every lookup succeeds, the return inside the block skips
    // the throw.
    missingId: {
      id = R.id.icon_sdcard;
      AppCompatImageView iconSdcard = ViewBindings.findChildViewById(rootView, id);
      if (iconSdcard == null) {
        break missingId;
      }

      id = R.id.include_layout;
      View includeLayout = ViewBindings.findChildViewById(rootView, id);
      if (includeLayout == null) {
        break missingId;
      }
      // Wrapping happens only after the null check, so LayoutButtonNextBinding.bind is never
      // handed a missing view from here.
      LayoutButtonNextBinding binding_includeLayout = LayoutButtonNextBinding.bind(includeLayout);

      id = R.id.sd_progress;
      ProgressView sdProgress = ViewBindings.findChildViewById(rootView, id);
      if (sdProgress == null) {
        break missingId;
      }

      id = R.id.text_explain;
      AppCompatTextView textExplain = ViewBindings.findChildViewById(rootView, id);
      if (textExplain == null) {
        break missingId;
      }

      id = R.id.text_sdcard;
      AppCompatTextView textSdcard = ViewBindings.findChildViewById(rootView, id);
      if (textSdcard == null) {
        break missingId;
      }

      id = R.id.text_sdcard_status;
      AppCompatTextView textSdcardStatus = ViewBindings.findChildViewById(rootView, id);
      if (textSdcardStatus == null) {
        break missingId;
      }

      id = R.id.text_tip;
      AppCompatTextView textTip = ViewBindings.findChildViewById(rootView, id);
      if (textTip == null) {
        break missingId;
      }

      // The title bar id comes from the shared common module's R class, so the layout must use
      // that id rather than one declared in this module.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.usetv;
      AppCompatTextView usetv = ViewBindings.findChildViewById(rootView, id);
      if (usetv == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding any other root view type fails with a
      // ClassCastException even after all lookups pass.
      return new ActivitySdcardStateBinding((ConstraintLayout) rootView, iconSdcard,
          binding_includeLayout, sdProgress, textExplain, textSdcard, textSdcardStatus, textTip,
          titleBar, usetv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; a layout lacking text_tip,
    // for example, reports the full resource name of text_tip.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
