/*
 * Wires a SingleFollowFragment to its layout. The constructor looks up each required view by id
 * and stores it into the fragment's fields. It routes clicks on the record, repeat and listen
 * views to the fragment's one onViewClicked handler. unbind reverses this once: it nulls the
 * fragment fields and detaches the listeners, and it must follow the constructor.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SingleFollowFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private SingleFollowFragment target;

  /**
   * These views are kept so unbind can remove the click listeners installed on them.
   */
  private View btnRecordClick;
  private View ivRepeatClick;
  private View ivListenClick;

  @UiThread
  public SingleFollowFragment_ViewBinding(final SingleFollowFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view has another type.
    // The quoted text names the field in the error message.
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.tvFollowNum = Utils.findRequiredViewAsType(source, R.id.tv_follow_num, "field 'tvFollowNum'", TextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.currentProgressTextView = Utils.findRequiredViewAsType(source, R.id.current_progress_text_view, "field 'currentProgressTextView'", TextView.class);
    target.mFileLengthTextView = Utils.findRequiredViewAsType(source, R.id.file_length_text_view, "field 'mFileLengthTextView'", TextView.class);
    target.llRecordFinish = Utils.findRequiredViewAsType(source, R.id.ll_record_finish, "field 'llRecordFinish'", LinearLayout.class);
    target.mChronometerTime = Utils.findRequiredViewAsType(source, R.id.record_audio_chronometer_time, "field 'mChronometerTime'", Chronometer.class);
    target.llRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'llRecording'", LinearLayout.class);
    // Three views are both a field and a click source. Each is fetched once, cast for the field
    // and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    btnRecordClick = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a burst of taps reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
    target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    ivRepeatClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen, "field 'ivListen' and method 'onViewClicked'");
    target.ivListen = Utils.castView(view, R.id.iv_listen, "field 'ivListen'", ImageView.class);
    ivListenClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleFollowFragment target = this.target;
    // A second call fails fast instead of clearing fields on an already detached fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the guard above trips on any later call.
    this.target = null;

    target.tvShuoming = null;
    target.tvFollowNum = null;
    target.mSeekBar = null;
    target.currentProgressTextView = null;
    target.mFileLengthTextView = null;
    target.llRecordFinish = null;
    target.mChronometerTime = null;
    target.llRecording = null;
    target.btnRecord = null;
    target.ivRepeat = null;
    target.ivListen = null;

    // The listeners capture the final target parameter. Leaving them on the views would keep the
    // fragment reachable.
    btnRecordClick.setOnClickListener(null);
    btnRecordClick = null;
    ivRepeatClick.setOnClickListener(null);
    ivRepeatClick = null;
    ivListenClick.setOnClickListener(null);
    ivListenClick = null;
  }
}
