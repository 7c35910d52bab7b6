/*
 * Looks up the views of an EditCheckActivity layout by resource id, stores them in the activity's
 * fields, and wires six of them to the activity's onViewClicked handlers. The constructor does all
 * binding at once on the UI thread. unbind reverses it by nulling each field and detaching the
 * click listeners. Between those two calls the object holds the activity and the six clickable
 * views, so unbind can run only once and needs a constructor that completed. Every lookup is
 * required, so a layout missing any listed id fails during construction rather than later.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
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

import com.example.culturals.customs.ExpandTextView;
import com.example.culturals.customs.ListViewForScrollView;

public class EditCheckActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind sets it to null and uses that to reject a
   * second call.
   */
  private EditCheckActivity target;

  /**
   * These six fields exist only so unbind can remove the listener set on each clickable view.
   */
  private View btnRecordView;
  private View btnUploadView;
  private View llChangeImageView;
  private View topBtnLeftView;
  private View ivRepeatView;
  private View ivListenView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups fail.
   */
  @UiThread
  public EditCheckActivity_ViewBinding(EditCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditCheckActivity_ViewBinding(final EditCheckActivity target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the quoted field if the id is absent under
    // source or the view is not of the given class.
    target.etNickname = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'etNickname'", EditText.class);
    target.rlNickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rlNickname'", RelativeLayout.class);
    target.tvnum = Utils.findRequiredViewAsType(source, R.id.tvnum, "field 'tvnum'", TextView.class);
    target.rlSetNum = Utils.findRequiredViewAsType(source, R.id.rl_set_num, "field 'rlSetNum'", RelativeLayout.class);
    // Reused for each clickable view: the raw view is found first, cast into the activity's field,
    // kept in its own field here, and then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    btnRecordView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // delivered. Every clickable view except topBtnLeft reaches the same onViewClicked(View),
    // which must tell them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_upload, "field 'btnUpload' and method 'onViewClicked'");
    target.btnUpload = Utils.castView(view, R.id.btn_upload, "field 'btnUpload'", TextView.class);
    btnUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlChangeImage = Utils.findRequiredViewAsType(source, R.id.rl_change_image, "field 'rlChangeImage'", RelativeLayout.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandTextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change_image, "field 'llChangeImage' and method 'onViewClicked'");
    target.llChangeImage = Utils.castView(view, R.id.ll_change_image, "field 'llChangeImage'", LinearLayout.class);
    llChangeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.editNum = Utils.findRequiredViewAsType(source, R.id.edit_num, "field 'editNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = Utils.castView(view, R.id.top_btn_left, "field 'topBtnLeft'", TextView.class);
    topBtnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other five, this handler calls the no-argument onViewClicked, so the activity
        // needs both overloads.
        target.onViewClicked();
      }
    });
    target.topBtnCenter = Utils.findRequiredViewAsType(source, R.id.top_btn_center, "field 'topBtnCenter'", TextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", RelativeLayout.class);
    target.mChronometerTime = Utils.findRequiredViewAsType(source, R.id.record_audio_chronometer_time, "field 'mChronometerTime'", Chronometer.class);
    target.llRecording = Utils.findRequiredViewAsType(source, R.id.ll_recording, "field 'llRecording'", LinearLayout.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'mSeekBar'", SeekBar.class);
    target.currentProgressTextView = Utils.findRequiredViewAsType(source, R.id.current_progress_text_view, "field 'currentProgressTextView'", TextView.class);
    target.mFileLengthTextView = Utils.findRequiredViewAsType(source, R.id.file_length_text_view, "field 'mFileLengthTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat, "field 'ivRepeat' and method 'onViewClicked'");
    target.ivRepeat = Utils.castView(view, R.id.iv_repeat, "field 'ivRepeat'", ImageView.class);
    ivRepeatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen, "field 'ivListen' and method 'onViewClicked'");
    target.ivListen = Utils.castView(view, R.id.iv_listen, "field 'ivListen'", ImageView.class);
    ivListenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llRecordFinish = Utils.findRequiredViewAsType(source, R.id.ll_record_finish, "field 'llRecordFinish'", LinearLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListViewForScrollView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Subclasses that override unbind must call this version, since it alone clears these bindings
   * and listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    EditCheckActivity target = this.target;
    // A second call throws here because the first call nulled target. This check comes before any
    // field is touched, so a repeated call changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the activity's hold on the view tree. Activity code that reads
    // these fields after unbind sees null.
    target.etNickname = null;
    target.rlNickname = null;
    target.tvnum = null;
    target.rlSetNum = null;
    target.btnRecord = null;
    target.btnUpload = null;
    target.rlChangeImage = null;
    target.ivChoose = null;
    target.txtContent = null;
    target.llChangeImage = null;
    target.editNum = null;
    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.mActionBar = null;
    target.mChronometerTime = null;
    target.llRecording = null;
    target.mSeekBar = null;
    target.currentProgressTextView = null;
    target.mFileLengthTextView = null;
    target.ivRepeat = null;
    target.ivListen = null;
    target.llRecordFinish = null;
    target.mListView = null;
    target.mRecyclerView = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable. These six fields are never null here, because the constructor either
    // sets all of them or throws before unbind can be reached.
    btnRecordView.setOnClickListener(null);
    btnRecordView = null;
    btnUploadView.setOnClickListener(null);
    btnUploadView = null;
    llChangeImageView.setOnClickListener(null);
    llChangeImageView = null;
    topBtnLeftView.setOnClickListener(null);
    topBtnLeftView = null;
    ivRepeatView.setOnClickListener(null);
    ivRepeatView = null;
    ivListenView.setOnClickListener(null);
    ivListenView = null;
  }
}
