/*
 * Drives the account screens from end to end against the CompanyServer that AppTestBase starts:
 * login, registration, password reset and change, the my-account tab, personal data with avatar
 * upload, and logout. Each test builds activities with Robolectric, types into their fields and
 * clicks through helpers that idle the main looper. It then checks toasts, started intents, stored
 * preferences and the chat user. Checks that follow a server request wait through waitFor or
 * waitForToast. Input refused before any request is read straight from the latest toast. Several
 * tests call signIn first to seed the stored login state that the screens read.
 */
package com.talrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.talrovo.activity.AboutUsTwoActivity;
import com.talrovo.activity.ChangeNameActivity;
import com.talrovo.activity.ChangePwdActivity;
import com.talrovo.activity.DataActivity;
import com.talrovo.activity.LoginActivity;
import com.talrovo.activity.MainActivity;
import com.talrovo.activity.RegisteredActivity;
import com.talrovo.activity.ResetPasswordActivity;
import com.talrovo.activity.RetrievePasswordActivity;
import com.talrovo.activity.SettingActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AccountJobsTest extends AppTestBase {

    /**
     * Null is the default, so an absent key reads as null. The failed-login and logout checks rely
     * on this.
     */
    private static String pref(String name) {
        return SharedPreferencesUtil.getSharePreString(context(), name, null);
    }

    /**
     * The text is set in code rather than typed. Any TextWatcher the activity attached still
     * fires, which the register button's clickable state depends on.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Waits until the server has recorded an SMS for this phone, so the code can then be read back
     * with lastSms.
     */
    private void waitForSms(final String phone) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return server.lastSms(phone) != null;
            }
        });
    }

    @Test
    public void loginStoresTokenUserAndProfileAndSignsIntoChat() throws Exception {
        final LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_username, "13800000001");
        type(activity, R.id.et_password, "123456");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("登录成功");
        assertTrue(activity.isFinishing());
        assertNotNull(pref(SPNameUtils.TOKEN));
        assertEquals(1, SharedPreferencesUtil.getSharePreInt(context(), SPNameUtils.UID, 0));
        assertEquals("dc_1", pref(SPNameUtils.IMID));
        assertEquals("北京", pref(SPNameUtils.CITYNAME));
        assertEquals("示例科技", pref(SPNameUtils.COMPANYNAME));
        assertEquals("张三", pref(SPNameUtils.USERNAME));
        assertEquals("avatar/1.png", pref(SPNameUtils.AVATAR));
        assertEquals("dc_1", EMChatManager.getInstance().getCurrentUser());
        // The stored password must not contain the typed one. AppTestBase.signIn stores
        // passwordDigest(phone, password) under the same key.
        assertFalse(pref(SPNameUtils.PWD).contains("123456"));
    }

    @Test
    public void loginRefusesBadInputBeforeSendingAndShowsServerMessage() throws Exception {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        // Each row holds a phone, a password and the expected toast. All three are refused
        // locally, so the toast is read at once and no dialog has been shown.
        String[][] cases = {{"", "123456", "手机号码不能为空"}, {"1380000", "123456", "手机号码不准确，请输入正确的手机号码"},
                {"13800000001", "", "密码不能为空"}};
        for (String[] c : cases) {
            type(activity, R.id.et_username, c[0]);
            type(activity, R.id.et_password, c[1]);
            click(activity.findViewById(R.id.btn_login));
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(ShadowDialog.getLatestDialog());
        }
        // A well-formed but wrong password does reach the server. The server's message becomes the
        // toast, the screen stays open and no token is stored.
        type(activity, R.id.et_username, "13800000001");
        type(activity, R.id.et_password, "wrong");
        click(activity.findViewById(R.id.btn_login));
        waitForToast("用户名或密码错误");
        assertFalse(activity.isFinishing());
        assertNull(pref(SPNameUtils.TOKEN));
    }

    @Test
    public void loginScreenIconsAndLinks() {
        LoginActivity activity = Robolectric.setupActivity(LoginActivity.class);
        type(activity, R.id.et_username, "13800000001");
        // The first icon clears the phone field.
        click(activity.findViewById(R.id.iv_error_icon));
        assertEquals("", text(activity, R.id.et_username).getText().toString());
        click(activity.findViewById(R.id.iv_error_icon02));
        assertEquals(0x91, ((EditText) activity.findViewById(R.id.et_password)).getInputType());
        click(activity.findViewById(R.id.tv_registered));
        // getNextStartedActivity removes the intent it returns, so the second link's check sees
        // only its own start.
        assertEquals(RegisteredActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rel_password));
        assertEquals(RetrievePasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void registerWithRightCodeSignsInAndClosesBothScreens() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        // The login screen is created as well, so the test can check that registering closes it
        // too.
        RegisteredActivity activity = Robolectric.setupActivity(RegisteredActivity.class);
        Button register = (Button) activity.findViewById(R.id.btn_registered);
        type(activity, R.id.et_account, "13900000009");
        // The register button is off when only the phone is entered, still off with a partial code
        // and a password, and on once the full code is typed.
        assertFalse(register.isClickable());
        Button send = (Button) activity.findViewById(R.id.btn_send_verification);
        click(send);
        waitForSms("13900000009");
        // After sending, the send button is disabled and its label counts down, ending in 秒.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !send.isClickable() && send.getText().toString().endsWith("秒");
            }
        });
        // Only the first three characters of the received code are entered, which must keep the
        // button disabled.
        type(activity, R.id.et_verification, server.lastSms("13900000009").substring(0, 3));
        type(activity, R.id.et_password, "abc123");
        assertFalse(register.isClickable());
        type(activity, R.id.et_verification, server.lastSms("13900000009"));
        assertTrue(register.isClickable());
        click(register);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return activity.isFinishing();
            }
        });
        // Registering signs in as user 5 and also finishes the login screen that was open
        // underneath.
        assertTrue(login.isFinishing());
        assertEquals("dc_5", pref(SPNameUtils.IMID));
        assertEquals(5, SharedPreferencesUtil.getSharePreInt(context(), SPNameUtils.UID, 0));
        assertEquals("dc_5", EMChatManager.getInstance().getCurrentUser());
    }

    @Test
    public void registerRefusesBadPhoneWrongCodeAndTakenPhone() throws Exception {
        RegisteredActivity activity = Robolectric.setupActivity(RegisteredActivity.class);
        // An empty phone and then a five-digit phone are refused before sending, so the toast is
        // read without waiting.
        click(activity.findViewById(R.id.btn_send_verification));
        assertEquals("手机号码不能为空", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_account, "12345");
        click(activity.findViewById(R.id.btn_send_verification));
        assertEquals("手机号码不准确，请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // With this phone, the wrong code 0000 first fails with 验证码错误. The correct code then fails
        // with 该手机号已注册, and the screen stays open.
        type(activity, R.id.et_account, "13800000002");
        click(activity.findViewById(R.id.btn_send_verification));
        waitForSms("13800000002");
        type(activity, R.id.et_verification, "0000");
        type(activity, R.id.et_password, "abc123");
        click(activity.findViewById(R.id.btn_registered));
        waitForToast("验证码错误");
        type(activity, R.id.et_verification, server.lastSms("13800000002"));
        click(activity.findViewById(R.id.btn_registered));
        waitForToast("该手机号已注册");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() throws Exception {
        final RetrievePasswordActivity retrieve = Robolectric.setupActivity(RetrievePasswordActivity.class);
        assertNull(retrieve.getCurrentFocus());
        retrieve.onTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        type(retrieve, R.id.et_parity, "13800000002");
        click(retrieve.findViewById(R.id.btn_send_verification));
        waitForSms("13800000002");
        type(retrieve, R.id.et_verification, "000000");
        // rtunSetPwd is called directly with a null View instead of through a click.
        retrieve.rtunSetPwd(null);
        waitForToast("验证码错误");
        type(retrieve, R.id.et_verification, server.lastSms("13800000002"));
        retrieve.rtunSetPwd(null);
        // Polls until the next screen is started. That intent then builds ResetPasswordActivity,
        // so any extras it carries reach the new screen.
        Intent next = waitForStarted(retrieve);
        assertEquals(ResetPasswordActivity.class.getName(), next.getComponent().getClassName());

        final ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, next).setup().get();
        // An empty new password is refused without a request, so the toast is read without
        // waiting.
        reset.confirm(null);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(reset, R.id.et_new_passwordd, "newpass");
        reset.confirm(null);
        waitForToast("修改密码成功");
        // A successful reset finishes both the reset screen and the retrieve screen.
        assertTrue(reset.isFinishing());
        assertTrue(retrieve.isFinishing());
        // The new password must log in at the server. signIn throws if the login reply has no
        // content field.
        signIn("13800000002", "newpass", 2);
    }

    @Test
    public void myTabFollowsTheLoginState() throws Exception {
        // When logged out, the login prompt shows, the insured entry asks to log in through an
        // AlertDialog, and the account entry opens LoginActivity.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.tv_account).getVisibility());
        click(main.findViewById(R.id.rel_my_insured));
        assertEquals("您还未登录，是否登录", dialogMessage());
        click(main.findViewById(R.id.rel_my_account));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        signIn("13800000001", "123456", 1);
        // signIn stores neither the name nor the avatar, so they are written here for the tab to
        // show.
        SharedPreferencesUtil.saveSharePreString(context(), SPNameUtils.USERNAME, "张三");
        SharedPreferencesUtil.saveSharePreString(context(), SPNameUtils.AVATAR, "avatar/1.png");
        final MainActivity signedIn = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.GONE, signedIn.findViewById(R.id.tv_login).getVisibility());
        assertEquals("张三", text(signedIn, R.id.my_account_text).getText().toString());
        assertEquals("13800000001", text(signedIn, R.id.tv_account).getText().toString());
        // The avatar loads asynchronously. The ImageView holds a BitmapDrawable once the image has
        // been set.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ((ImageView) signedIn.findViewById(R.id.iv_avatar)).getDrawable() instanceof BitmapDrawable;
            }
        });
        click(signedIn.findViewById(R.id.rel_my_account));
        assertEquals(DataActivity.class.getName(), waitForStarted(signedIn).getComponent().getClassName());
        // With the server stopped, the account entry shows a network error toast and starts
        // nothing. restartServer brings the server back on the same port.
        server.stop();
        click(signedIn.findViewById(R.id.rel_my_account));
        waitForToast("网络异常");
        assertNull(shadowOf(signedIn).getNextStartedActivity());
        restartServer();

        // The activity is destroyed right after the click. After 1.5 s of running the looper it
        // must still have started nothing, so a reply that arrives late is ignored.
        org.robolectric.android.controller.ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        click(left.get().findViewById(R.id.rel_my_account));
        left.pause().stop().destroy();
        idleFor(1500);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void personalDataShowsProfileRenamesAndUploadsAvatar() throws Exception {
        signIn("13800000001", "123456", 1);
        final DataActivity activity = Robolectric.setupActivity(DataActivity.class);
        // DataActivity reloads the profile from the server. The stored name becoming 张三 shows that
        // reply has been handled.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "张三".equals(pref(SPNameUtils.USERNAME));
            }
        });
        assertEquals("13800000001", text(activity, R.id.tv1_account).getText().toString());

        click(activity.findViewById(R.id.rel_modified_name));
        Intent rename = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangeNameActivity.class.getName(), rename.getComponent().getClassName());
        // The rename screen is built on its own. Its result is fed back to DataActivity by hand
        // with receiveResult.
        final ChangeNameActivity change = Robolectric.setupActivity(ChangeNameActivity.class);
        type(change, R.id.et_change, "");
        click(change.findViewById(R.id.btn_confim));
        waitForToast("姓名不能为空");
        assertFalse(change.isFinishing());
        type(change, R.id.et_change, "张小三");
        click(change.findViewById(R.id.btn_confim));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return change.isFinishing();
            }
        });
        // Result code 3 with the result intent updates the name shown on the data screen.
        assertEquals(3, shadowOf(change).getResultCode());
        shadowOf(activity).receiveResult(rename, 3, shadowOf(change).getResultIntent());
        assertEquals("张小三", text(activity, R.id.tv_name).getText().toString());

        click(activity.findViewById(R.id.rel_head_portrait));
        // The avatar entry opens an ActionSheetDialog whose items sit in lLayout_content in the
        // order they were added. Index 1 is the album item and index 0 the camera item.
        TextView album = (TextView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(1);
        assertEquals("打开相册", album.getText().toString());
        click(album);
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/1")));
        Intent crop = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        // The picture is saved under /sdcard before upload, so the folder is created first.
        // Removing it below makes the save fail.
        new File("/sdcard").mkdirs();
        Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, cropped);
        // The upload has finished once user 1's server record shows an avatar path under upload/.
        waitFor(new Condition() {
            @Override
            public boolean holds() throws Exception {
                return detail(1).getString("avatar").startsWith("upload/");
            }
        });
        final String avatar = detail(1).getString("avatar");
        assertEquals("张小三", detail(1).getString("realName"));
        // The uploaded file must be served back with status 200 at the base URL plus that path.
        assertEquals(200, ((java.net.HttpURLConnection) new java.net.URL(com.talrovo.http_api.BSJHttpApi.bsjUrl2 + avatar).openConnection()).getResponseCode());

        // The camera gives back only its thumbnail, in the "data" extra.
        click(activity.findViewById(R.id.rel_head_portrait));
        click(((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content)).getChildAt(0));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // The camera result is handled with no crop step and must replace the avatar path saved
        // from the album.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, cropped);
        waitFor(new Condition() {
            @Override
            public boolean holds() throws Exception {
                return !detail(1).getString("avatar").equals(avatar);
            }
        });

        // Every file is deleted, then /sdcard itself, which the assertTrue confirms. The next save
        // then fails with 图片保存失败.
        File[] saved = new File("/sdcard").listFiles();
        for (File file : saved) {
            file.delete();
        }
        assertTrue(new File("/sdcard").delete());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, cropped);
        waitForToast("图片保存失败");
    }

    /**
     * Reads the user record straight from the server with the stored token, so the checks see the
     * server's state rather than the app's.
     */
    private org.json.JSONObject detail(int id) throws Exception {
        org.apache.http.client.methods.HttpGet get = new org.apache.http.client.methods.HttpGet(com.talrovo.http_api.BSJHttpApi.bsjUrl2 + "webapi/user/detail.ashx?id=" + id);
        get.setHeader("token", pref(SPNameUtils.TOKEN));
        return new org.json.JSONObject(org.apache.http.util.EntityUtils.toString(
                com.lidroid.xutils.HttpUtils.plainHttpClient().execute(get).getEntity(), "UTF-8"));
    }

    @Test
    public void changePasswordRules() throws Exception {
        signIn("13800000001", "123456", 1);
        ChangePwdActivity activity = Robolectric.setupActivity(ChangePwdActivity.class);
        // Each row holds the old password, the new one, the repeat and the expected toast. All
        // five are read without waiting, including the wrong old password, because it is refused
        // before any request.
        String[][] cases = {{"", "a", "a", "请输入旧密码"}, {"123456", "", "a", "请输入新密码"}, {"123456", "a", "b", "两次密码输入不正确"},
                {"123456", "123456", "123456", "新密码不可与旧密码相同"}, {"999999", "a", "a", "旧密码错误"}};
        for (String[] c : cases) {
            type(activity, R.id.et_old_pwd, c[0]);
            type(activity, R.id.et_new_pwd, c[1]);
            type(activity, R.id.et_new_pwd2, c[2]);
            click(activity.findViewById(R.id.btn_confim));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        type(activity, R.id.et_old_pwd, "123456");
        type(activity, R.id.et_new_pwd, "abcdef");
        type(activity, R.id.et_new_pwd2, "abcdef");
        click(activity.findViewById(R.id.btn_confim));
        waitForToast("修改成功");
        // Clears toasts so the second waitForToast cannot match the 修改成功 left over from the first
        // change.
        ShadowToast.reset();
        // The second change starts from abcdef, so the first change must have updated the
        // password.
        type(activity, R.id.et_old_pwd, "abcdef");
        type(activity, R.id.et_new_pwd, "xyz789");
        type(activity, R.id.et_new_pwd2, "xyz789");
        click(activity.findViewById(R.id.btn_confim));
        waitForToast("修改成功");
        // Logging in with xyz789 confirms the server has the new password. It also refreshes the
        // stored token and digest.
        signIn("13800000001", "xyz789", 1);

        // Changed elsewhere: the stored password still passes here, the server refuses.
        org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(com.talrovo.http_api.BSJHttpApi.bsjUrl2 + "webapi/user/password.ashx");
        post.setHeader("token", pref(SPNameUtils.TOKEN));
        post.setEntity(new org.apache.http.entity.StringEntity("{\"oldPwd\":\"xyz789\",\"newPwd\":\"other1\"}", "UTF-8"));
        com.lidroid.xutils.HttpUtils.plainHttpClient().execute(post);
        type(activity, R.id.et_old_pwd, "xyz789");
        type(activity, R.id.et_new_pwd, "qqq111");
        type(activity, R.id.et_new_pwd2, "qqq111");
        click(activity.findViewById(R.id.btn_confim));
        // This refusal arrives only with the server's reply, so it is awaited rather than read at
        // once.
        waitForToast("旧密码错误");
    }

    @Test
    public void settingsOpensAboutAndLogsOut() throws Exception {
        signIn("13800000001", "123456", 1);
        SharedPreferencesUtil.saveSharePreString(context(), SPNameUtils.AVATAR, "avatar/1.png");
        SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
        click(activity.findViewById(R.id.rel_privacy));
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rel_about));
        assertEquals(AboutUsTwoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rel_exit));
        assertEquals("您是否退出登录", dialogMessage());
        clickDialogButton(R.id.btn_pos);
        assertTrue(activity.isFinishing());
        assertEquals(0, SharedPreferencesUtil.getSharePreInt(context(), SPNameUtils.UID, 0));
        assertNull(pref(SPNameUtils.TOKEN));
        assertNull(pref(SPNameUtils.IMID));
        assertNull(pref(SPNameUtils.AVATAR));
        assertNull(EMChatManager.getInstance().getCurrentUser());
        // A fresh MainActivity shows the login prompt again.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_login).getVisibility());
    }
}
