/*
 * Binds the speaker-volume layout, activity_speaker_volume, to a seek bar, a text view and the
 * title bar. inflate builds the tree and passes its root to bind. bind resolves the three views in
 * order and returns a binding holding them, or throws naming the first one that is absent. The
 * binding holds no listeners or volume values of its own, only the views.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;

public final class ActivitySpeakerVolumeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSeekBar speakerVolumeSeekbar;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvSpeakerVolume;

  private ActivitySpeakerVolumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatSeekBar speakerVolumeSeekbar, @NonNull TitleBar titleBar,
      @NonNull TextView tvSpeakerVolume) {
    this.rootView = rootView;
    this.speakerVolumeSeekbar = speakerVolumeSeekbar;
    this.titleBar = titleBar;
    this.tvSpeakerVolume = tvSpeakerVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpeakerVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpeakerVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot returns the layout root rather than the parent. The parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_speaker_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpeakerVolumeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The seek bar is checked first, so a layout missing both it and tv_speaker_volume reports
    // speaker_volume_seekbar.
    missingId: {
      id = R.id.speaker_volume_seekbar;
      AppCompatSeekBar speakerVolumeSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (speakerVolumeSeekbar == null) {
        break missingId;
      }

      // Unlike the other ids here, the title bar id comes from the common module's R class.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_speaker_volume;
      TextView tvSpeakerVolume = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeakerVolume == null) {
        break missingId;
      }

      return new ActivitySpeakerVolumeBinding((ConstraintLayout) rootView, speakerVolumeSeekbar,
          titleBar, tvSpeakerVolume);
    }
    // id still holds the value set just before the failed lookup, so the resource name in the
    // message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
