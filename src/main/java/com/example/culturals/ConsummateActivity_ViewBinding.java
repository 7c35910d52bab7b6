/*
 * Binds the view fields of a ConsummateActivity to views found by id in a layout tree, and sends
 * taps on six of those views to the activity's single onViewClicked(View) method. The constructor
 * finds each required view, casts it to the field's declared type and stores it in the activity.
 * It also keeps each clickable view in a field of its own, so the listener can be removed later.
 * unbind() undoes this once: it nulls the activity's fields and clears the listeners, and a second
 * call throws.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.donkingliang.labels.LabelsView;
import com.example.culturals.customs.ActionBarLayout;
import com.example.culturals.customs.CircleImageView;

public class ConsummateActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); after that, null marks the binding as already
   * cleared.
   */
  private ConsummateActivity target;

  /**
   * This field and the five like it hold the clicked views separately from the activity's fields,
   * so unbind() can still reach them after those fields are nulled.
   */
  private View rlMyHeadimgView;

  private View llJfInfoView;

  private View llJfDscView;

  private View llJfUseView;

  private View btnLoginView;

  private View rlMyHeadimg1View;

  @UiThread
  public ConsummateActivity_ViewBinding(ConsummateActivity target) {
    // Searches from the window's decor view, so every id below must already be in the activity's
    // content; this is only satisfied after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsummateActivity_ViewBinding(final ConsummateActivity target, View source) {
    this.target = target;

    // Scratch slot reused for each clickable view between its lookup, its cast and its listener
    // registration.
    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.fmCheckRB1 = Utils.findRequiredViewAsType(source, R.id.fmCheckRB1, "field 'fmCheckRB1'", RadioButton.class);
    target.fmCheckRB2 = Utils.findRequiredViewAsType(source, R.id.fmCheckRB2, "field 'fmCheckRB2'", RadioButton.class);
    target.loginCheckRP = Utils.findRequiredViewAsType(source, R.id.loginCheckRP, "field 'loginCheckRP'", RadioGroup.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", ActionBarLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    // Clickable views are fetched untyped first, so the same instance can be cast into the
    // activity field and also kept for its listener; here rl_my_headimg must be a CircleImageView.
    view = Utils.findRequiredView(source, R.id.rl_my_headimg, "field 'rlMyHeadimg' and method 'onViewClicked'");
    target.rlMyHeadimg = Utils.castView(view, R.id.rl_my_headimg, "field 'rlMyHeadimg'", CircleImageView.class);
    rlMyHeadimgView = view;
    // Each of the six listeners forwards to the same onViewClicked, so that method has to tell the
    // sources apart from the view it receives. The debouncing base drops taps that come in rapid
    // succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    target.tvChooseSex = Utils.findRequiredViewAsType(source, R.id.tv_choose_sex, "field 'tvChooseSex'", TextView.class);
    target.cvMale = Utils.findRequiredViewAsType(source, R.id.cv_male, "field 'cvMale'", CircleImageView.class);
    target.tvMale = Utils.findRequiredViewAsType(source, R.id.tv_male, "field 'tvMale'", TextView.class);
    target.cvFemale = Utils.findRequiredViewAsType(source, R.id.cv_female, "field 'cvFemale'", CircleImageView.class);
    target.tvFemale = Utils.findRequiredViewAsType(source, R.id.tv_female, "field 'tvFemale'", TextView.class);
    target.rlSex = Utils.findRequiredViewAsType(source, R.id.rl_sex, "field 'rlSex'", RelativeLayout.class);
    // Stored as a plain View with no cast, so any view type with this id is accepted.
    target.viewInfo = Utils.findRequiredView(source, R.id.view_info, "field 'viewInfo'");
    view = Utils.findRequiredView(source, R.id.ll_jf_info, "field 'llJfInfo' and method 'onViewClicked'");
    target.llJfInfo = Utils.castView(view, R.id.ll_jf_info, "field 'llJfInfo'", RelativeLayout.class);
    llJfInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewDsc = Utils.findRequiredView(source, R.id.view_dsc, "field 'viewDsc'");
    view = Utils.findRequiredView(source, R.id.ll_jf_dsc, "field 'llJfDsc' and method 'onViewClicked'");
    target.llJfDsc = Utils.castView(view, R.id.ll_jf_dsc, "field 'llJfDsc'", RelativeLayout.class);
    llJfDscView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewUse = Utils.findRequiredView(source, R.id.view_use, "field 'viewUse'");
    view = Utils.findRequiredView(source, R.id.ll_jf_use, "field 'llJfUse' and method 'onViewClicked'");
    target.llJfUse = Utils.castView(view, R.id.ll_jf_use, "field 'llJfUse'", RelativeLayout.class);
    llJfUseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels = Utils.findRequiredViewAsType(source, R.id.labels, "field 'labels'", LabelsView.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    // The cast succeeds for TextView or any subclass of it, so a Button in the layout also fits.
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labels1 = Utils.findRequiredViewAsType(source, R.id.labels1, "field 'labels1'", LabelsView.class);
    target.tvParents = Utils.findRequiredViewAsType(source, R.id.tv_parents, "field 'tvParents'", TextView.class);
    target.tvMe = Utils.findRequiredViewAsType(source, R.id.tv_me, "field 'tvMe'", TextView.class);
    target.tvOrg = Utils.findRequiredViewAsType(source, R.id.tv_org, "field 'tvOrg'", TextView.class);
    target.labels2 = Utils.findRequiredViewAsType(source, R.id.labels2, "field 'labels2'", LabelsView.class);
    view = Utils.findRequiredView(source, R.id.rl_my_headimg1, "field 'rlMyHeadimg1' and method 'onViewClicked'");
    // Unlike rl_my_headimg, this one only needs to be an ImageView; castView throws at bind time
    // if the layout's type does not match.
    target.rlMyHeadimg1 = Utils.castView(view, R.id.rl_my_headimg1, "field 'rlMyHeadimg1'", ImageView.class);
    rlMyHeadimg1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the nulling below still has
    // a reference. Clearing this.target first makes any repeat call fail at the check.
    ConsummateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fmCheckRB1 = null;
    target.fmCheckRB2 = null;
    target.loginCheckRP = null;
    target.mActionBar = null;
    target.etNickname = null;
    target.rlNickname = null;
    target.rlMyHeadimg = null;
    target.rlHead = null;
    target.tvChooseSex = null;
    target.cvMale = null;
    target.tvMale = null;
    target.cvFemale = null;
    target.tvFemale = null;
    target.rlSex = null;
    target.viewInfo = null;
    target.llJfInfo = null;
    target.viewDsc = null;
    target.llJfDsc = null;
    target.viewUse = null;
    target.llJfUse = null;
    target.labels = null;
    target.llTab = null;
    target.btnLogin = null;
    target.labels1 = null;
    target.tvParents = null;
    target.tvMe = null;
    target.tvOrg = null;
    target.labels2 = null;
    target.rlMyHeadimg1 = null;

    // The anonymous listeners capture the activity. Removing them through the retained views cuts
    // the path from each view back to the activity, and the views' own fields are then dropped as
    // well.
    rlMyHeadimgView.setOnClickListener(null);
    rlMyHeadimgView = null;
    llJfInfoView.setOnClickListener(null);
    llJfInfoView = null;
    llJfDscView.setOnClickListener(null);
    llJfDscView = null;
    llJfUseView.setOnClickListener(null);
    llJfUseView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    rlMyHeadimg1View.setOnClickListener(null);
    rlMyHeadimg1View = null;
  }
}
