package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.example.culturals.customs.WrapContentHeightViewPager;

public class FollowActivity_ViewBinding implements Unbinder {
  private FollowActivity target;

  private View topBtnLeftClickView;
  private View ivPlayTeacherClickView;

  @UiThread
  public FollowActivity_ViewBinding(FollowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowActivity_ViewBinding(final FollowActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.top_btn_left, "field 'topBtnLeft' and method 'onViewClicked'");
    target.topBtnLeft = Utils.castView(view, R.id.top_btn_left, "field 'topBtnLeft'", TextView.class);
    topBtnLeftClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.topBtnCenter = Utils.findRequiredViewAsType(source, R.id.top_btn_center, "field 'topBtnCenter'", TextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.mActionBar, "field 'mActionBar'", RelativeLayout.class);
    target.ivChoose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'ivChoose'", ImageView.class);
    target.txtContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'txtContent'", ExpandTextView.class);
    target.llChangeImage = Utils.findRequiredViewAsType(source, R.id.ll_change_image, "field 'llChangeImage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_teacher, "field 'ivPlayTeacher' and method 'onViewClicked'");
    target.ivPlayTeacher = Utils.castView(view, R.id.iv_play_teacher, "field 'ivPlayTeacher'", ImageView.class);
    ivPlayTeacherClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.currentProgressTextView = Utils.findRequiredViewAsType(source, R.id.current_progress_text_view, "field 'currentProgressTextView'", TextView.class);
    target.llFollow = Utils.findRequiredViewAsType(source, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
    target.tabCoinsList = Utils.findRequiredViewAsType(source, R.id.tab_coins_list, "field 'tabCoinsList'", TabLayout.class);
    target.coinsType = Utils.findRequiredViewAsType(source, R.id.coins_type, "field 'coinsType'", WrapContentHeightViewPager.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mListView, "field 'mListView'", ListViewForScrollView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.mSeekBar, "field 'mSeekBar'", SeekBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBtnLeft = null;
    target.topBtnCenter = null;
    target.mActionBar = null;
    target.ivChoose = null;
    target.txtContent = null;
    target.llChangeImage = null;
    target.ivPlayTeacher = null;
    target.currentProgressTextView = null;
    target.llFollow = null;
    target.tabCoinsList = null;
    target.coinsType = null;
    target.tvState = null;
    target.mListView = null;
    target.mSeekBar = null;
    target.mRecyclerView = null;

    topBtnLeftClickView.setOnClickListener(null);
    topBtnLeftClickView = null;
    ivPlayTeacherClickView.setOnClickListener(null);
    ivPlayTeacherClickView = null;
  }
}
