/*
 * Binds the alarm settings layout: a title bar, a SettingBar row and a SwitchButton. inflate
 * creates the root and bind resolves the three children in field order. The binding is returned
 * only when each is present. Otherwise bind throws a NullPointerException naming the first id that
 * was missing.
 */
package com.braradex.app.device.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hjq.bar.TitleBar;
import com.braradex.app.device.R;
import com.braradex.core.ui.widget.SettingBar;
import com.kyleduo.switchbutton.SwitchButton;

public final class ActivityAlarmInsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingBar itemSquirrelRepelling;

  /**
   * This field is a SwitchButton from the com.kyleduo.switchbutton library. The view under
   * switch_light must be of that class, or the typed lookup fails with a ClassCastException.
   */
  @NonNull
  public final SwitchButton switchLight;

  @NonNull
  public final TitleBar titleBar;

  private ActivityAlarmInsBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingBar itemSquirrelRepelling, @NonNull SwitchButton switchLight,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.itemSquirrelRepelling = itemSquirrelRepelling;
    this.switchLight = switchLight;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmInsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmInsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout root rather than parent. Parent only provides
    // layout params unless attachToParent requests the manual add below.
    View root = inflater.inflate(R.layout.activity_alarm_ins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmInsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.item_squirrel_repelling;
      SettingBar itemSquirrelRepelling = ViewBindings.findChildViewById(rootView, id);
      if (itemSquirrelRepelling == null) {
        break missingId;
      }

      id = R.id.switch_light;
      SwitchButton switchLight = ViewBindings.findChildViewById(rootView, id);
      if (switchLight == null) {
        break missingId;
      }

      // The title bar id belongs to the core common module's R class. It is checked last, so it is
      // reported only when both earlier views exist.
      id = com.braradex.core.common.R.id.titleBar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all three lookups succeed.
      return new ActivityAlarmInsBinding((ConstraintLayout) rootView, itemSquirrelRepelling,
          switchLight, titleBar);
    }
    // id holds the lookup that failed. For example, if item_squirrel_repelling is absent, the
    // message names it, and switch_light and titleBar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
