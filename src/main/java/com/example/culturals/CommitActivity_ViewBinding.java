/*
 * Connects a recording screen's views to the activity. The constructor looks up each view by id
 * and stores it in an activity field. On four of those views it also installs click listeners that
 * call back into the activity's onViewClicked methods. Those four views are kept in this object's
 * own fields so that unbind can clear the activity's fields, detach each listener and drop the
 * references. Bind must run once before unbind, and unbind may run only once.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CommitActivity_ViewBinding implements Unbinder {
  private CommitActivity target;

  /**
   * Holds the top-left button only so that unbind can remove its listener; the other three view
   * fields below serve the same purpose for their views.
   */
  private View view2131231179;

  private View view2131230951;

  private View view2131230942;

  private View view2131230807;

  @UiThread
  public CommitActivity_ViewBinding(CommitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitActivity_ViewBinding(final CommitActivity target, View source) {
    this.target = target;

    View view;
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    // The view is looked up once and reused, both as the typed field and as the listener's source;
    // the message names both uses so that a missing view reports each of them.
    view = Utils.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = Utils.castView(view, R.id.top_btn_left, "field 'topBtnLeft'", TextView.class);
    view2131231179 = view;
    // Butter Knife's debouncing listener ignores further clicks that arrive before its posted
    // re-enable runs, so a fast double tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The top-left button calls the no-argument overload, while the other three buttons pass
        // the clicked view so that one handler can tell them apart.
        target.onViewClicked();
      }
    });
    target.topBtnCenter = Utils.findRequiredViewAsType(source, R.id.top_btn_center, "field 'topBtnCenter'", TextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", RelativeLayout.class);
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.currentProgressTextView = Utils.findRequiredViewAsType(source, R.id.current_progress_text_view, "field 'currentProgressTextView'", TextView.class);
    target.mFileLengthTextView = Utils.findRequiredViewAsType(source, R.id.file_length_text_view, "field 'mFileLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
    target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    view2131230951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The repeat, listen and record buttons all share this overload; the activity must branch
        // on the view or its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen, "field 'ivListen' and method 'onViewClicked'");
    target.ivListen = Utils.castView(view, R.id.iv_listen, "field 'ivListen'", ImageView.class);
    view2131230942 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views are bound as fields only and get no listener, so unbind does not need to detach
    // anything from them.
    target.llRecordFinish = Utils.findRequiredViewAsType(source, R.id.ll_record_finish, "field 'llRecordFinish'", LinearLayout.class);
    target.mChronometerTime = Utils.findRequiredViewAsType(source, R.id.record_audio_chronometer_time, "field 'mChronometerTime'", Chronometer.class);
    target.llRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'llRecording'", LinearLayout.class);
    // The record button is bound last, so every field the click handler may touch is already set
    // before a click can be delivered.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    view2131230807 = view;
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
    CommitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the check above rather
    // than running this cleanup again.
    this.target = null;

    target.viewTitle = null;
    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.mActionBar = null;
    target.etNickname = null;
    target.rlNickname = null;
    target.mSeekBar = null;
    target.currentProgressTextView = null;
    target.mFileLengthTextView = null;
    target.ivRepeat = null;
    target.ivListen = null;
    target.llRecordFinish = null;
    target.mChronometerTime = null;
    target.llRecording = null;
    target.btnRecord = null;

    // Each anonymous listener captures the activity, so removing it keeps the views from holding
    // the activity after unbind; the view references are then dropped as well.
    view2131231179.setOnClickListener(null);
    view2131231179 = null;
    view2131230951.setOnClickListener(null);
    view2131230951 = null;
    view2131230942.setOnClickListener(null);
    view2131230942 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
  }
}
