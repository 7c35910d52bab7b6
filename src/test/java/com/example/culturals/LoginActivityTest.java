/*
 * Drives LoginActivity through Robolectric against the backend inherited from AppTestBase. Each
 * test starts the screen from the package's launch intent, fills its fields and clicks its views.
 * It then checks toasts, view states, the intent the screen started, the stored preferences and
 * what the backend recorded. Replies arrive asynchronously, so a test that needs one waits with
 * waitFor or waitForToast before asserting. A verification code is read from the backend only
 * after the countdown label shows that the request went through.
 */
package com.example.culturals;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.example.culturals.backend.User;
import com.example.culturals.utils.PreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginActivityTest extends AppTestBase {
    /**
     * An 11-digit number that passes the screen's own phone check; tests that need an existing
     * account create it first with backend.addUser.
     */
    private static final String PHONE = "13800000001";
    /**
     * The permissions the screen must request at start, in this order: assertArrayEquals compares
     * element by element, so the activity requesting the same set in another order would fail.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};

    /**
     * The Robolectric application, used for the launch intent, for preferences through
     * PreferencesUtils and for the permission shadows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds the activity from the launcher intent, as a tap on the app icon would, and runs
     * setup() (create, start, resume, visible), so its views are bound before the test touches
     * them.
     */
    private LoginActivity start() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    /** Asks for a code as the user does and returns the one the backend sent by SMS. */
    private String requestCode(LoginActivity activity, String phone) {
        activity.editNum.setText(phone);
        click(activity.mBtnSend);
        // The test takes the countdown label (ending in "秒后获取", seconds until another code may be
        // asked for) as the sign that the request went through; calling codeFor before it could
        // find no code yet.
        waitFor(() -> activity.mBtnSend.getText().toString().endsWith("秒后获取"));
        return backend.codeFor(phone);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void launcherOpensLoginScreenWithViewsBound() {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The app's launch intent must resolve to LoginActivity, so this is the first screen a
        // user sees.
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        assertNotNull(activity.editNum);
        assertNotNull(activity.imgsCircle);
        // In login mode the switch link offers registration ("new user, register now").
        assertEquals("新用户,立即注册", activity.tvChange.getText().toString());
    }

    @Test
    public void verificationCodeChecksNumberThenCountsDown() {
        LoginActivity activity = start();
        // With the number empty the screen refuses at once with "phone number cannot be empty".
        click(activity.mBtnSend);
        assertEquals("手机号码不能为空", toast());
        activity.editNum.setText("1380000");
        click(activity.mBtnSend);
        assertEquals("请输入正确的手机号", toast());
        // The 7-digit number is refused by the screen itself; the null code shows that no
        // verification request reached the backend.
        assertNull(backend.codeFor("1380000"));

        assertNotNull(requestCode(activity, PHONE));
        assertFalse(activity.mBtnSend.isEnabled());
        // Advancing the main looper's clock by 61 seconds runs all posted countdown ticks without
        // real waiting; the label then reads "重新获取" (get again) and the button is usable again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取", activity.mBtnSend.getText().toString());
        assertTrue(activity.mBtnSend.isEnabled());
    }

    @Test
    public void loginChecksFieldsAgreementAndCode() {
        // The account exists with a full profile, so by the end the only thing wrong is the code.
        backend.addUser(PHONE, true);
        LoginActivity activity = start();
        // The checks come in a fixed order: empty phone, then empty code, then unticked agreement,
        // and only then the backend's verdict; each step below fixes one thing so that the next
        // message shows.
        click(activity.btnLogin);
        assertEquals("手机号不能为空", toast());
        activity.editNum.setText(PHONE);
        click(activity.btnLogin);
        assertEquals("请输入收到的验证码", toast());
        String code = requestCode(activity, PHONE);
        // Picks a code certain to differ from the one sent: for a sent "483920" it enters
        // "000000", and only if the backend happened to send "000000" does it enter "111111".
        activity.editCode.setText(code.equals("000000") ? "111111" : "000000");
        click(activity.btnLogin);
        assertEquals("请先阅读并勾选用户协议", toast());
        click(activity.checkBox);
        click(activity.btnLogin);
        // The wrong code is refused by the backend, not the screen, so this toast arrives
        // asynchronously and has to be waited for.
        waitForToast("验证码错误");
        assertNull(started(activity));
        // A refused login stores no UID, so a later start still shows the login screen instead of
        // moving on.
        assertNull(PreferencesUtils.getString(context, "UID"));
    }

    @Test
    public void loginWithIncompleteProfileOpensConsummate() {
        int uid = backend.addUser(PHONE, false);
        LoginActivity activity = start();
        // The code the backend really sent, so the login succeeds; the account was added with an
        // incomplete profile.
        activity.editCode.setText(requestCode(activity, PHONE));
        click(activity.checkBox);
        click(activity.btnLogin);
        Intent started = nextStarted(activity);
        assertEquals(ConsummateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(String.valueOf(uid), PreferencesUtils.getString(context, "UID"));
        // Read with a default of true, so this passes only if the screen stored isInfo as false,
        // not if it left the key absent.
        assertFalse(context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0).getBoolean("isInfo", true));
        // The static flag follows the profile state after login: true here for an incomplete
        // profile, false in the next test for a complete one.
        assertTrue(MyConstants.IS_FIRST_LOGIN);
    }

    @Test
    public void loginWithCompleteProfileOpensMain() {
        int uid = backend.addUser(PHONE, true);
        LoginActivity activity = start();
        activity.editCode.setText(requestCode(activity, PHONE));
        click(activity.checkBox);
        click(activity.btnLogin);
        Intent started = nextStarted(activity);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        // MainActivity receives the uid both as the "uid" extra and through the stored UID
        // preference.
        assertEquals(String.valueOf(uid), started.getStringExtra("uid"));
        assertEquals(String.valueOf(uid), PreferencesUtils.getString(context, "UID"));
        assertTrue(PreferencesUtils.getBoolean(context, "isInfo"));
        assertFalse(MyConstants.IS_FIRST_LOGIN);
        // the next start finds the agreement ticked
        assertTrue(start().checkBox.isChecked());
    }

    @Test
    public void registerModeRegistersAndOpensConsummate() {
        LoginActivity activity = start();
        // Register mode relabels the link ("have an account, log in now"), shows inputLayoutCode
        // and swaps the login button for the register button.
        click(activity.tvChange);
        assertEquals("已有账号,立即登录", activity.tvChange.getText().toString());
        assertEquals(View.VISIBLE, activity.inputLayoutCode.getVisibility());
        assertEquals(View.GONE, activity.btnLogin.getVisibility());
        assertEquals(View.VISIBLE, activity.btnRegister.getVisibility());

        activity.editCode.setText(requestCode(activity, PHONE));
        // The invitation code entered here must come back from the backend's user record as
        // getInvitation().
        activity.editInvitedCode.setText("INV8");
        click(activity.btnRegister);
        Intent started = nextStarted(activity);
        assertEquals(ConsummateActivity.class.getName(), started.getComponent().getClassName());
        User user = backend.user(PHONE);
        assertNotNull(user);
        assertEquals("INV8", user.getInvitation());
        // A newly registered user has no profile yet, matching the ConsummateActivity start and
        // the stored isInfo of false.
        assertFalse(user.isInfo());
        assertEquals(String.valueOf(user.getUid()), PreferencesUtils.getString(context, "UID"));
        assertFalse(context.getSharedPreferences(PreferencesUtils.PREFERENCE_NAME, 0).getBoolean("isInfo", true));

        // Switching back restores login mode: link text, inputLayoutCode hidden, login button
        // shown, register button gone.
        click(activity.tvChange);
        assertEquals("新用户,立即注册", activity.tvChange.getText().toString());
        assertEquals(View.GONE, activity.inputLayoutCode.getVisibility());
        assertEquals(View.VISIBLE, activity.btnLogin.getVisibility());
        assertEquals(View.GONE, activity.btnRegister.getVisibility());
    }

    @Test
    public void registerChecksFieldsAndShowsRefusal() {
        // The number is taken in advance, so the register request passes the screen's checks and
        // is refused by the backend.
        backend.addUser(PHONE, false);
        LoginActivity activity = start();
        click(activity.tvChange);
        // Register mode applies the same empty-phone and empty-code checks as login, with the same
        // messages.
        click(activity.btnRegister);
        assertEquals("手机号不能为空", toast());
        activity.editNum.setText(PHONE);
        click(activity.btnRegister);
        assertEquals("请输入收到的验证码", toast());
        activity.editCode.setText(requestCode(activity, PHONE));
        click(activity.btnRegister);
        waitForToast("该手机号已注册，请直接登录");
        assertNull(started(activity));
        // The refusal creates no second account: only the one addUser made is there.
        assertEquals(1, backend.users().size());
    }

    @Test
    public void agreementsShowBackendTextsAndClose() {
        LoginActivity activity = start();
        // Each link must open a dialog with its own title and the start of the text the backend
        // returns for that agreement.
        checkAgreement(activity.textUser, "《用户协议》", "用户协议\n\n欢迎使用本应用。");
        checkAgreement(activity.textUser1, "《隐私申明》", "隐私政策\n\n我们收集你的手机号");
    }

    /** Opens the dialog (again, until the backend's text has come) and closes it with its button. */
    private static void checkAgreement(View link, String title, String textStart) {
        // Every round, even an early one before the text has arrived, must show the right title
        // and close on bt_sure; only the text check decides whether another round is needed.
        waitFor(() -> {
            click(link);
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(title, ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
            String text = ((TextView) dialog.findViewById(R.id.tv_text)).getText().toString();
            click(dialog.findViewById(R.id.bt_sure));
            assertFalse(dialog.isShowing());
            return text.startsWith(textStart);
        });
    }

    @Test
    public void repliesThatAreNoJsonLeaveTheScreenUp() {
        // MyConstants.API_HOST is static, so every API request the activity makes now gets an
        // image body that cannot be parsed as JSON.
        MyConstants.API_HOST = backend.host() + "files/seed-img-1.png"; // answers 200 with a picture
        LoginActivity activity = start();
        activity.editNum.setText(PHONE);
        click(activity.mBtnSend);
        // the two agreements' replies and the code's have come
        waitFor(() -> ShadowLog.getLogsForTag("OkGo").stream().filter(l -> l.msg.startsWith("<-- 200")).count() == 3);
        waitForToast("");
        // The button is still enabled: a reply that cannot be read does not start the countdown.
        assertTrue(activity.mBtnSend.isEnabled());
    }

    @Test
    public void storedUidGoesOnToMainOrConsummate() {
        // A stored UID with a complete profile makes the screen move on at once, without any
        // input.
        PreferencesUtils.putString(context, "UID", "10001");
        PreferencesUtils.putBoolean(context, "isInfo", true);
        LoginActivity login = start();
        Intent started = started(login);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("10001", started.getStringExtra("uid"));
        // the login screen is done: back does not return to it, and it prompts for nothing
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getLastRequestedPermission());

        // Same stored UID but an incomplete profile: a fresh start now goes to ConsummateActivity
        // instead.
        PreferencesUtils.putBoolean(context, "isInfo", false);
        started = started(start());
        assertEquals(ConsummateActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void permissionsRequestedAtStartGrantedOrPermanentlyDenied() {
        LoginActivity activity = start();
        // The request made during setup(), read from the shadow; its requestCode is passed back
        // below as the system would pass it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(PERMS, request.requestedPermissions);
        // Granting in the application shadow keeps permission checks in line with the granted
        // result delivered next.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        int[] granted = new int[PERMS.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The result callback is called directly with every permission granted, which the screen
        // answers with "用户授权成功" (permission granted).
        activity.onRequestPermissionsResult(request.requestCode, PERMS, granted);
        assertEquals("用户授权成功", toast());

        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(PERMS);
        LoginActivity denied = start();
        request = shadowOf(denied).getLastRequestedPermission();
        assertNotNull(request);
        for (String perm : PERMS) {
            // A denied result with no rationale to show is Android's "don't ask again" case, which
            // the screen answers with a dialog rather than a toast.
            shadowOf(context.getPackageManager()).setShouldShowRequestPermissionRationale(perm, false);
        }
        int[] refused = new int[PERMS.length];
        Arrays.fill(refused, PackageManager.PERMISSION_DENIED);
        denied.onRequestPermissionsResult(request.requestCode, PERMS, refused);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The positive button opens the app's details page in system settings, addressed by a
        // "package:" URI built from the app's package name.
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent started = started(denied);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:com.example.culturals", started.getDataString());
    }
}
