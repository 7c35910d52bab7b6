/*
 * Runs a sign-in screen that uses a phone number and an SMS code, and that can switch into a
 * registration mode. On creation it first tries to skip the screen by using the UID and "isInfo"
 * values stored in preferences. It then fetches the user and privacy agreement texts and asks for
 * storage, camera and audio permissions. Requesting a code, logging in and registering each build
 * a MyBaseRequst and pass it to UserServer. Their success callbacks check the return code, store
 * UID and isInfo, and open MainActivity or ConsummateActivity. The status field set by the mode
 * toggle is sent with the code request, and the countdown started after a code is sent is
 * cancelled in onDestroy.
 */
package com.example.culturals;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.culturals.bean.LoginBean;
import com.example.culturals.bean.RegisterBean;
import com.example.culturals.bean.UseraBean;
import com.example.culturals.customs.CircleImageView;
import com.example.culturals.server.MyBaseRequst;
import com.example.culturals.server.UserServer;
import com.example.culturals.utils.PermissionManager;
import com.example.culturals.utils.PreferencesUtils;
import com.example.culturals.utils.StatusBarUtil;
import com.example.culturals.utils.StringUtils;
import com.example.culturals.utils.ToastUtils;
import com.google.gson.Gson;
import com.lzy.okgo.callback.StringCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class LoginActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks {
    @BindView(R.id.textViewLogin)
    TextView textViewLogin;
    @BindView(R.id.editNum)
    EditText editNum;
    @BindView(R.id.inputLayoutName)
    LinearLayout inputLayoutName;
    @BindView(R.id.editCode)
    EditText editCode;
    @BindView(R.id.mBtnSend)
    TextView mBtnSend;
    @BindView(R.id.editInvitedCode)
    EditText editInvitedCode;
    @BindView(R.id.inputLayoutCode)
    LinearLayout inputLayoutCode;
    @BindView(R.id.btnLogin)
    TextView btnLogin;
    @BindView(R.id.checkBox)
    CheckBox checkBox;
    @BindView(R.id.textUser)
    TextView textUser;
    @BindView(R.id.textUser1)
    TextView textUser1;
    @BindView(R.id.btnRegister)
    TextView btnRegister;
    @BindView(R.id.tvChange)
    TextView tvChange;
    @BindView(R.id.imgsCircle)
    CircleImageView imgsCircle;
    /**
     * Shared by the response callbacks to map a JSON reply onto the matching bean class.
     */
    private Gson gson;
    private IWXAPI mWeChatApi;
    /**
     * Holds the most recent timer, so onDestroy can cancel it; a new one is created after each
     * successful code request.
     */
    private CountDownTimer countDownTimer;
    private static final long COUNT_DOWN_TIME = 1000 * 60;// 总的倒计时的时间，这里设置为1分钟，在进行倒计时的时候，在重新获取验证码的地方需要显示倒计时，每过onTick（）方法后，就修改textview中显示的值，最后执行onFinish（）方法后重新显示获取验证码。借此实现倒计时的功能
    /**
     * Filled in asynchronously by getUserAgreement; it stays null until that reply arrives, so a
     * dialog opened earlier shows no text.
     */
    private String userAgreement;
    /**
     * Filled in asynchronously by getPrivacyAgreement, with the same null-until-loaded behaviour
     * as userAgreement.
     */
    private String privacyAgreement;
    /**
     * 1 in login mode and 2 in register mode; the tvChange toggle switches it, and getVerCode
     * sends it as the string "1" or "2".
     */
    private int status = 1;

    /**
     * Assigned when the object is constructed, so it is this activity; it is used for preferences,
     * the inflater and the dialogs.
     */
    private Context context = this;
    private static final int RC_PERMISSIONS = 123;
    /**
     * All four permissions are checked and requested together under RC_PERMISSIONS.
     */
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must happen before any bound view is used, such as checkBox just below.
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);
        gson = new Gson();
        mWeChatApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // MyConstants.IS_FIRST_LOGIN is static and is cleared by a successful login with complete
        // info, so a later visit in the same process starts with the agreement box ticked.
        if (!MyConstants.IS_FIRST_LOGIN) {
            checkBox.setChecked(true);
        }
        autoLogin();
        // autoLogin may already have called finish(); in that case the agreement fetches and the
        // permission prompt are skipped for an activity that is leaving.
        if (isFinishing()) return;
        getUserAgreement();
        getPrivacyAgreement();
        checkWritePermission();
    }

    private void checkWritePermission() {
        // The request is made only when checkPermission returns false; the answer comes back
        // through onRequestPermissionsResult.
        if (!PermissionManager.checkPermission(this, PERMISSIONS)) {
            PermissionManager.requestPermission(this, "该应用需要您的以下权限才能正常使用", RC_PERMISSIONS, PERMISSIONS);
        }
    }

    private void getUserAgreement() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("my/UserAgreement");
        UserServer.getInstance().user(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // A non-zero return code is ignored silently, and userAgreement keeps its previous
                // value.
                if (MyBaseRequst.getReturnCode(s) != 0) return;
                UseraBean useraBean = gson.fromJson(s, UseraBean.class);
                userAgreement = useraBean.getData().getAppData().getUser_agreement();
            }
        });
    }

    private void getPrivacyAgreement() {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setAction("my/privacyAgreement");
        UserServer.getInstance().user(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                // Same handling as the user agreement: only a zero return code updates
                // privacyAgreement.
                if (MyBaseRequst.getReturnCode(s) != 0) return;
                UseraBean useraBean = gson.fromJson(s, UseraBean.class);
                privacyAgreement = useraBean.getData().getAppData().getPrivacy_agreement();
            }
        });
    }

    private void autoLogin() {
        // An empty stored UID means no earlier login or registration, so the screen stays.
        // Otherwise the stored isInfo flag picks the destination: true opens MainActivity with the
        // uid extra, and false opens ConsummateActivity.
        if (!StringUtils.isEmpty(PreferencesUtils.getString(context, "UID"))){
            if (PreferencesUtils.getBoolean(context,"isInfo")) {
                Intent intent = new Intent(this, MainActivity.class);
                intent.putExtra("uid", PreferencesUtils.getString(context,"UID"));
                startActivity(intent);
            }else {
                Intent intent = new Intent(this,ConsummateActivity.class);
                startActivity(intent);
            }
            // Finishing removes the login screen from the back stack once it has been skipped.
            finish();
        }
    }

    /**
     * Integer division drops the milliseconds. For example, 45999 ms becomes 45, and the label
     * reads "45秒后获取".
     */
    public String getCountTimeByLong(long finishTime) {
        int totalTime = (int) (finishTime / 1000);//秒
        return totalTime + "秒后获取";
    }

    private void initCountDownTime() {

        // Runs for 60000 ms with a 1000 ms interval. Each tick updates the label with the
        // remaining seconds, and onFinish restores the button.
        countDownTimer = new CountDownTimer(COUNT_DOWN_TIME, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Disabling the button on every tick keeps it from being tapped again until
                // onFinish, so a second request cannot start a second timer.
                mBtnSend.setEnabled(false);
                mBtnSend.setTextColor(Color.parseColor("#808080"));
                mBtnSend.setText(getCountTimeByLong(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                mBtnSend.setEnabled(true);
                mBtnSend.setTextColor(Color.parseColor("#ffffff"));
                mBtnSend.setText("重新获取");
            }
        }.start();

    }


    private void register() {

        // The permission check runs again here, so a user who declined at startup is asked again
        // before registering.
        checkWritePermission();
        String phone = editNum.getText().toString();
        String code = editCode.getText().toString();
        // Validation runs in order, phone then code; the first empty field shows a toast and stops
        // the request.
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入收到的验证码");
            return;
        }
        MyBaseRequst requst = new MyBaseRequst();
        requst.setPernumber(phone);
        requst.setAction("Login/register");
        requst.setVerCode(code);
        // The invite code is sent as typed and may be empty.
        requst.setInvitcode(editInvitedCode.getText().toString());
        requst.setIdentification("IMEI");
        UserServer.getInstance().register(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // On success, isInfo and UID are saved for autoLogin to use later, and
                // ConsummateActivity is opened.
                if (code == 0) {
                    RegisterBean registerBean = gson.fromJson(s, RegisterBean.class);
                    PreferencesUtils.putBoolean(context,"isInfo",registerBean.getData().isIsInfo());
                    // Appending "" turns the uid into the string form that autoLogin reads back.
                    PreferencesUtils.putString(context,"UID",registerBean.getData().getUid() + "");
                    Intent intent = new Intent(LoginActivity.this, ConsummateActivity.class);
                    startActivity(intent);
                    return;
                } else ToastUtils.showShort(returnMessage);
            }
        });
    }


    private void login() {
        String phone = editNum.getText().toString();
        String code = editCode.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            ToastUtils.showShort("手机号不能为空");
            return;
        }
        if (StringUtils.isEmpty(code)) {
            ToastUtils.showShort("请输入收到的验证码");
            return;
        }
        // Login also needs the agreement box ticked; this is checked only after the phone and the
        // code pass.
        if (!checkBox.isChecked()) {
            ToastUtils.showShort("请先阅读并勾选用户协议");
            return;
        }

        MyBaseRequst requst = new MyBaseRequst();
        requst.setPernumber(phone);
        requst.setAction("Login/runlogin");
        requst.setVerCode(code);
        UserServer.getInstance().runlogin(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // A zero return code means success; any other code shows the server's message as a
                // toast.
                if (code == 0) {
                    LoginBean loginBean = gson.fromJson(s, LoginBean.class);
                    PreferencesUtils.putString(context,"UID",loginBean.getData().getUid() + "");
                    // The server's isInfo decides the destination and is also stored, so autoLogin
                    // makes the same choice next time.
                    if (loginBean.getData().isIsInfo()) {
                         PreferencesUtils.putBoolean(context,"isInfo",true);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        intent.putExtra("uid",loginBean.getData().getUid()+"");
                        startActivity(intent);
                        // IS_FIRST_LOGIN is cleared only on this branch, after a login with
                        // complete info.
                        MyConstants.IS_FIRST_LOGIN = false;
                    }else {
                        PreferencesUtils.putBoolean(context,"isInfo",false);
                        Intent intent = new Intent(LoginActivity.this, ConsummateActivity.class);
                        startActivity(intent);
                    }

                } else ToastUtils.showShort(returnMessage);
            }
        });
    }

    private void getVerCode(String phone) {
        MyBaseRequst requst = new MyBaseRequst();
        requst.setPernumber(phone);
        requst.setAction("Login/getVerification");
        // The current mode goes along with the request, so the server can tell a login code from a
        // registration code.
        requst.setOrderStatuss(status + "");
        UserServer.getInstance().getVerification(requst, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                int code = MyBaseRequst.getReturnCode(s);
                String returnMessage = MyBaseRequst.getReturnMessage(s);
                // The countdown starts only when the return code is zero, so after a failed
                // request the send button stays usable.
                if (code == 0) {
                    initCountDownTime();
                    return;
                } else ToastUtils.showShort(returnMessage);
            }
        });

    }


    /**
     * One handler serves the six clickable views and dispatches on the view id.
     */
    @OnClick({R.id.btnLogin, R.id.mBtnSend, R.id.textUser1, R.id.textUser, R.id.btnRegister, R.id.tvChange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnRegister:

                register();
                break;
            case R.id.btnLogin:
                login();
                break;
            case R.id.mBtnSend:
                String phone = editNum.getText().toString();
                if (StringUtils.isEmpty(phone)) {
                    ToastUtils.showShort("手机号码不能为空");
                    return;
                }
                // Only the length is checked. For example, a 10-character entry is rejected here,
                // while 11 or more characters go on to getVerCode.
                if (phone.length() < 11) {
                    ToastUtils.showShort("请输入正确的手机号");
                    return;
                }
                getVerCode(phone);
                break;
            case R.id.textUser1:
                showPrivacyAgreement();
                break;
            case R.id.textUser:
                showUserAgreement();
                break;
            case R.id.tvChange:
                // The mode is read from tvChange's current label, so the label strings set in both
                // branches must stay exactly as they are. Register mode shows the invite-code
                // field and the register button; login mode hides them again.
                if (tvChange.getText().equals("新用户,立即注册")) {
                    status = 2;
                    tvChange.setText("已有账号,立即登录");
                    inputLayoutCode.setVisibility(View.VISIBLE);
                    btnLogin.setVisibility(View.GONE);
                    btnRegister.setVisibility(View.VISIBLE);
                } else {
                    status = 1;
                    inputLayoutCode.setVisibility(View.GONE);
                    tvChange.setText("新用户,立即注册");
                    btnLogin.setVisibility(View.VISIBLE);
                    btnRegister.setVisibility(View.GONE);
                }
                break;
        }
    }

    /**
     * Inflates item_user_dialog, puts privacyAgreement in tv_text and the title in tv. Touching
     * outside does not close it; bt_sure dismisses it.
     */
    private void showPrivacyAgreement() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(context, R.style.custom_window_dialog);
        final View view = inflater.inflate(R.layout.item_user_dialog, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(view);
        TextView textViewMsg = view.findViewById(R.id.tv_text);
        TextView tv = view.findViewById(R.id.tv);

        textViewMsg.setText(privacyAgreement);
        tv.setText("《隐私申明》");
        Button buttonSu = view.findViewById(R.id.bt_sure);
        buttonSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }


    /**
     * Uses the same dialog layout as showPrivacyAgreement, with the user agreement text and its
     * own title.
     */
    private void showUserAgreement() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final Dialog dialog = new Dialog(context, R.style.custom_window_dialog);
        final View view = inflater.inflate(R.layout.item_user_dialog, null);
        dialog.addContentView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(view);
        TextView textViewMsg = view.findViewById(R.id.tv_text);
        TextView tv = view.findViewById(R.id.tv);

        textViewMsg.setText(userAgreement);
        tv.setText("《用户协议》");
        Button buttonSu = view.findViewById(R.id.bt_sure);
        buttonSu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // EasyPermissions reads the result and calls onPermissionsGranted or onPermissionsDenied
        // on this activity.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // EasyPermissions handles the request result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        ToastUtils.showShort( "用户授权成功");
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The settings dialog appears only when a permission was denied permanently. A plain
        // denial does nothing here, and register() asks again later through checkWritePermission.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).build().show();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    protected void onDestroy() {
        // countDownTimer is null if no code was ever sent. Cancelling stops later ticks from
        // updating mBtnSend after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
