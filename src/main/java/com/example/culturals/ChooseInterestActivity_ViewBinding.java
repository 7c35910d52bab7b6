/*
 * Finds the action bar, labels view and login text view in the activity's view tree, stores each
 * in the activity's matching field, and sets those fields back to null when unbind is called.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.example.culturals.customs.ActionBarLayout;

public class ChooseInterestActivity_ViewBinding implements Unbinder {
  private ChooseInterestActivity target;

  @UiThread
  public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set; otherwise each required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target, View source) {
    this.target = target;

    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", ActionBarLayout.class);
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseInterestActivity target = this.target;
    // Calling unbind a second time fails here, because the target reference is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mActionBar = null;
    target.labels = null;
    target.btnLogin = null;
  }
}
