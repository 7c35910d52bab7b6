/*
 * Wires the views of a FollowUploadActivity layout into the activity's fields, sends clicks on
 * five of them to its onViewClicked method, and undoes that wiring on unbind. The constructor
 * looks up each view by id under a source view and stops with an error if a view is missing or has
 * the wrong type. It also keeps its own references to the five clickable views so that unbind can
 * remove their listeners later. unbind works only once: it clears target first, so a second call
 * throws.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowUploadActivity_ViewBinding implements Unbinder {
  /**
   * The constructor sets this and unbind clears it; null means the bindings were already cleared.
   */
  private FollowUploadActivity target;

  /**
   * This and the four view fields below are kept apart from the target's fields, so unbind can
   * still reach each clickable view after the target's fields are nulled.
   */
  private View topBtnLeftView;

  private View upImgView;

  private View ivPlayParentView;

  private View ivPlayChildView;

  private View btnRecordView;

  @UiThread
  public FollowUploadActivity_ViewBinding(FollowUploadActivity target) {
    // The window's decor view is the search root, so every id in the activity's content view can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowUploadActivity_ViewBinding(final FollowUploadActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent under source; the description string names
    // both the field and the click method so the error points at what needed the view.
    view = Utils.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    // castView checks that the found view really is a TextView before it is stored in the
    // activity.
    target.topBtnLeft = Utils.castView(view, R.id.top_btn_left, "field 'topBtnLeft'", TextView.class);
    topBtnLeftView = view;
    // The Butter Knife debouncing listener hands clicks to doClick; all five clickable views share
    // onViewClicked, which gets the clicked view so it can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBtnCenter = Utils.findRequiredViewAsType(source, R.id.top_btn_center, "field 'topBtnCenter'", TextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.up_img, "field 'upImg' and method 'onViewClicked'");
    target.upImg = Utils.castView(view, R.id.up_img, "field 'upImg'", ImageView.class);
    upImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlImg = Utils.findRequiredViewAsType(source, R.id.rl_img, "field 'rlImg'", LinearLayout.class);
    target.etText = Utils.findRequiredViewAsType(source, R.id.et_text, "field 'etText'", EditText.class);
    target.rlText = Utils.findRequiredViewAsType(source, R.id.rl_text, "field 'rlText'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_parent, "field 'ivPlayParent' and method 'onViewClicked'");
    target.ivPlayParent = Utils.castView(view, R.id.iv_play_parent, "field 'ivPlayParent'", ImageView.class);
    ivPlayParentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekbarParent = Utils.findRequiredViewAsType(source, R.id.seekbar_follow_parent, "field 'seekbarParent'", SeekBar.class);
    target.currentProgressParentView = Utils.findRequiredViewAsType(source, R.id.current_progress_parent_view, "field 'currentProgressParentView'", TextView.class);
    target.fileLengthParentView = Utils.findRequiredViewAsType(source, R.id.file_length_parent_view, "field 'fileLengthParentView'", TextView.class);
    target.llFollowParent = Utils.findRequiredViewAsType(source, R.id.ll_follow_parent, "field 'llFollowParent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_child, "field 'ivPlayChild' and method 'onViewClicked'");
    target.ivPlayChild = Utils.castView(view, R.id.iv_play_child, "field 'ivPlayChild'", ImageView.class);
    ivPlayChildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.seekbarChild = Utils.findRequiredViewAsType(source, R.id.seekbar_follow_child, "field 'seekbarChild'", SeekBar.class);
    target.currentProgressChildView = Utils.findRequiredViewAsType(source, R.id.current_progress_child_view, "field 'currentProgressChildView'", TextView.class);
    target.fileLengthChildView = Utils.findRequiredViewAsType(source, R.id.file_length_child_view, "field 'fileLengthChildView'", TextView.class);
    target.llFollowChild = Utils.findRequiredViewAsType(source, R.id.ll_follow_child, "field 'llFollowChild'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsParent = Utils.findRequiredViewAsType(source, R.id.tv_is_parent, "field 'tvIsParent'", TextView.class);
    // viewTitle is looked up without a cast, so any kind of View with this id fits the field.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowUploadActivity target = this.target;
    // The target is read into a local and cleared before any other step, so a repeated unbind
    // fails here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field the constructor set means the activity keeps no references to views
    // after unbinding.
    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.mActionBar = null;
    target.upImg = null;
    target.rlImg = null;
    target.etText = null;
    target.rlText = null;
    target.ivPlayParent = null;
    target.seekbarParent = null;
    target.currentProgressParentView = null;
    target.fileLengthParentView = null;
    target.llFollowParent = null;
    target.ivPlayChild = null;
    target.seekbarChild = null;
    target.currentProgressChildView = null;
    target.fileLengthChildView = null;
    target.llFollowChild = null;
    target.btnRecord = null;
    target.tvIsParent = null;
    target.viewTitle = null;

    // The listeners are removed from the saved views because each anonymous listener holds the
    // target activity.
    topBtnLeftView.setOnClickListener(null);
    topBtnLeftView = null;
    upImgView.setOnClickListener(null);
    upImgView = null;
    ivPlayParentView.setOnClickListener(null);
    ivPlayParentView = null;
    ivPlayChildView.setOnClickListener(null);
    ivPlayChildView = null;
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
  }
}
