/*
 * Connects the views of the login layout to fields of LoginActivity and sends clicks on six of
 * them to one handler. The constructor finds each view by id under a root view, casts it to the
 * field's type and attaches the click listeners. The six clickable views are also kept here in
 * private fields so that unbind can detach their listeners later. unbind clears every field it set
 * and may run only once.
 */
package com.example.culturals;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.culturals.customs.CircleImageView;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * These private view fields are needed because unbind nulls the activity's fields before it
   * removes the listeners.
   */
  private View mBtnSendView;

  private View btnLoginView;

  private View textUserView;

  private View textUser1View;

  private View btnRegisterView;

  private View tvChangeView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The default root is the window's decor view, so this constructor must run after the
    // activity's content view is set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing or the view has
    // another class. The quoted field name goes into that message.
    target.textViewLogin = Utils.findRequiredViewAsType(source, R.id.textViewLogin, "field 'textViewLogin'", TextView.class);
    target.editNum = Utils.findRequiredViewAsType(source, R.id.editNum, "field 'editNum'", EditText.class);
    target.inputLayoutName = Utils.findRequiredViewAsType(source, R.id.inputLayoutName, "field 'inputLayoutName'", LinearLayout.class);
    target.editCode = Utils.findRequiredViewAsType(source, R.id.editCode, "field 'editCode'", EditText.class);
    // The view is looked up once as a plain View and then cast, so the field and the listener
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.mBtnSend, "field 'mBtnSend' and method 'onViewClicked'");
    target.mBtnSend = Utils.castView(view, R.id.mBtnSend, "field 'mBtnSend'", TextView.class);
    mBtnSendView = view;
    // DebouncingOnClickListener drops a quick second tap on any debounced view, so two fast taps
    // give only one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same onViewClicked, so it must tell the views apart by the
        // view it receives, such as by its id.
        target.onViewClicked(p0);
      }
    });
    target.editInvitedCode = Utils.findRequiredViewAsType(source, R.id.editInvitedCode, "field 'editInvitedCode'", EditText.class);
    target.inputLayoutCode = Utils.findRequiredViewAsType(source, R.id.inputLayoutCode, "field 'inputLayoutCode'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", TextView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.textUser, "field 'textUser' and method 'onViewClicked'");
    target.textUser = Utils.castView(view, R.id.textUser, "field 'textUser'", TextView.class);
    textUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.textUser1, "field 'textUser1' and method 'onViewClicked'");
    target.textUser1 = Utils.castView(view, R.id.textUser1, "field 'textUser1'", TextView.class);
    textUser1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRegister, "field 'btnRegister' and method 'onViewClicked'");
    target.btnRegister = Utils.castView(view, R.id.btnRegister, "field 'btnRegister'", TextView.class);
    btnRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvChange, "field 'tvChange' and method 'onViewClicked'");
    target.tvChange = Utils.castView(view, R.id.tvChange, "field 'tvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The lookup fails if the layout declares this id with a class other than CircleImageView.
    target.imgsCircle = Utils.findRequiredViewAsType(source, R.id.imgsCircle, "field 'imgsCircle'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A null target marks the bindings as cleared. Setting it to null straight after this check
    // makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewLogin = null;
    target.editNum = null;
    target.inputLayoutName = null;
    target.editCode = null;
    target.mBtnSend = null;
    target.editInvitedCode = null;
    target.inputLayoutCode = null;
    target.btnLogin = null;
    target.checkBox = null;
    target.textUser = null;
    target.textUser1 = null;
    target.btnRegister = null;
    target.tvChange = null;
    target.imgsCircle = null;

    // The listeners are removed through the saved views because the activity's fields are already
    // null. Each listener holds the final target, so a view that outlives the activity would keep
    // it reachable until its listener is removed.
    mBtnSendView.setOnClickListener(null);
    mBtnSendView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    textUserView.setOnClickListener(null);
    textUserView = null;
    textUser1View.setOnClickListener(null);
    textUser1View = null;
    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
