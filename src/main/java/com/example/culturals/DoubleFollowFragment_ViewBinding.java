/*
 * Binds the views of a fragment layout with two matching panels, parent and child, onto fields of
 * a DoubleFollowFragment, and wires six of them to its single click handler. The constructor looks
 * up each view by resource id in the given root view, casts it to the field's type and stores it
 * on the target. For the six clickable views it also keeps its own reference so that unbind can
 * detach their listeners later. unbind nulls every bound field and removes those listeners, and it
 * may run only once per binding.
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

public class DoubleFollowFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind uses a null value here to detect that it
   * was already called.
   */
  private DoubleFollowFragment target;

  /**
   * The six click views are held here as well as on the target because unbind nulls the target's
   * fields before it detaches listeners, and it needs these references to do so.
   */
  private View ivRepeatParentClick;
  private View ivListenParentClick;
  private View ivRepeatChildClick;
  private View ivListenChildClick;
  private View btnRecordClick;
  private View btnRecordChildClick;

  @UiThread
  public DoubleFollowFragment_ViewBinding(final DoubleFollowFragment target, View source) {
    // Lookups run in this order against the same source root, so a missing view makes construction
    // fail at the first absent id and no later field is bound.
    this.target = target;

    // ButterKnife's required lookup throws if the id is absent or the view is not the requested
    // type; the quoted text names the field in that error.
    target.tvShuoming = Utils.findRequiredViewAsType(source, R.id.tv_shuoming, "field 'tvShuoming'", TextView.class);
    target.parentAudioChronometerTime = Utils.findRequiredViewAsType(source, R.id.parent_audio_chronometer_time, "field 'parentAudioChronometerTime'", Chronometer.class);
    target.tvParentState = Utils.findRequiredViewAsType(source, R.id.tv_parent_state, "field 'tvParentState'", TextView.class);
    target.llRecordingParent = Utils.findRequiredViewAsType(source, R.id.ll_recording_parent, "field 'llRecordingParent'", LinearLayout.class);
    target.seekbarParent = Utils.findRequiredViewAsType(source, R.id.seekbar_parent, "field 'seekbarParent'", SeekBar.class);
    target.currentProgressParentView = Utils.findRequiredViewAsType(source, R.id.current_progress_parent_view, "field 'currentProgressParentView'", TextView.class);
    target.fileLengthParentView = Utils.findRequiredViewAsType(source, R.id.file_length_parent_view, "field 'fileLengthParentView'", TextView.class);
    // One local is reused for every clickable view, so each listener block must follow its own
    // findRequiredView call.
    View view;
    // The lookup and the cast are split so the same uncast View can be cast onto the field,
    // remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_repeat_parent, "field 'ivRepeatParent' and method 'onViewClicked'");
    target.ivRepeatParent = Utils.castView(view, R.id.iv_repeat_parent, "field 'ivRepeatParent'", ImageView.class);
    ivRepeatParentClick = view;
    // All six click views forward to the same onViewClicked, so the fragment must tell them apart
    // by the clicked view's id. The debouncing base class drops clicks that arrive in quick
    // succession, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The anonymous listener captures the final target parameter, so the view keeps the
        // fragment reachable until unbind clears this listener.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen_parent, "field 'ivListenParent' and method 'onViewClicked'");
    target.ivListenParent = Utils.castView(view, R.id.iv_listen_parent, "field 'ivListenParent'", ImageView.class);
    ivListenParentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRecordFinishParent = Utils.findRequiredViewAsType(source, R.id.ll_record_finish_parent, "field 'llRecordFinishParent'", LinearLayout.class);
    target.tvFollowNumParent = Utils.findRequiredViewAsType(source, R.id.tv_follow_num_parent, "field 'tvFollowNumParent'", TextView.class);
    target.childAudioChronometerTime = Utils.findRequiredViewAsType(source, R.id.child_audio_chronometer_time, "field 'childAudioChronometerTime'", Chronometer.class);
    target.tvChildState = Utils.findRequiredViewAsType(source, R.id.tv_child_state, "field 'tvChildState'", TextView.class);
    target.llRecordingChild = Utils.findRequiredViewAsType(source, R.id.ll_recording_child, "field 'llRecordingChild'", LinearLayout.class);
    target.seekbarChild = Utils.findRequiredViewAsType(source, R.id.seekbar_child, "field 'seekbarChild'", SeekBar.class);
    target.currentProgressChildView = Utils.findRequiredViewAsType(source, R.id.current_progress_child_view, "field 'currentProgressChildView'", TextView.class);
    target.fileLengthChildView = Utils.findRequiredViewAsType(source, R.id.file_length_child_view, "field 'fileLengthChildView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_repeat_child, "field 'ivRepeatChild' and method 'onViewClicked'");
    target.ivRepeatChild = Utils.castView(view, R.id.iv_repeat_child, "field 'ivRepeatChild'", ImageView.class);
    ivRepeatChildClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_listen_child, "field 'ivListenChild' and method 'onViewClicked'");
    target.ivListenChild = Utils.castView(view, R.id.iv_listen_child, "field 'ivListenChild'", ImageView.class);
    ivListenChildClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.llRecordFinishChild = Utils.findRequiredViewAsType(source, R.id.ll_record_finish_child, "field 'llRecordFinishChild'", LinearLayout.class);
    target.tvFollowNumChild = Utils.findRequiredViewAsType(source, R.id.tv_follow_num_child, "field 'tvFollowNumChild'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onViewClicked'");
    // btnRecord is bound as a TextView, so the layout may use a TextView or any subclass of it,
    // such as Button, for this id.
    target.btnRecord = Utils.castView(view, R.id.btn_record, "field 'btnRecord'", TextView.class);
    btnRecordClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_record_child, "field 'btnRecordChild' and method 'onViewClicked'");
    // btnRecordChild is the last click view registered; unbind detaches listeners in the same
    // order they were added here.
    target.btnRecordChild = Utils.castView(view, R.id.btn_record_child, "field 'btnRecordChild'", TextView.class);
    btnRecordChildClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Call this when the fragment's views are torn down; afterwards every bound field on the
   * fragment is null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    DoubleFollowFragment target = this.target;
    // A second unbind on the same binding fails here rather than touching the already nulled click
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the binding's own target reference first drops its hold on the fragment and marks
    // it unbound, even if a later step throws.
    this.target = null;

    target.tvShuoming = null;
    target.parentAudioChronometerTime = null;
    target.tvParentState = null;
    target.llRecordingParent = null;
    target.seekbarParent = null;
    target.currentProgressParentView = null;
    target.fileLengthParentView = null;
    target.ivRepeatParent = null;
    target.ivListenParent = null;
    target.llRecordFinishParent = null;
    target.tvFollowNumParent = null;
    target.childAudioChronometerTime = null;
    target.tvChildState = null;
    target.llRecordingChild = null;
    target.seekbarChild = null;
    target.currentProgressChildView = null;
    target.fileLengthChildView = null;
    target.ivRepeatChild = null;
    target.ivListenChild = null;
    target.llRecordFinishChild = null;
    target.tvFollowNumChild = null;
    target.btnRecord = null;
    target.btnRecordChild = null;

    // Removing each listener frees the fragment captured by the anonymous class, for views that
    // outlive the binding.
    ivRepeatParentClick.setOnClickListener(null);
    ivRepeatParentClick = null;
    ivListenParentClick.setOnClickListener(null);
    ivListenParentClick = null;
    ivRepeatChildClick.setOnClickListener(null);
    ivRepeatChildClick = null;
    ivListenChildClick.setOnClickListener(null);
    ivListenChildClick = null;
    btnRecordClick.setOnClickListener(null);
    btnRecordClick = null;
    btnRecordChildClick.setOnClickListener(null);
    btnRecordChildClick = null;
  }
}
