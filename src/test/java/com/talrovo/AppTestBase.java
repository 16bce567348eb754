/*
 * Shared base for the Robolectric tests. Before each test it starts a CompanyServer from the JSON
 * data file on a free port and points all three BSJHttpApi base URLs at it. It also logs out of
 * chat and clears the cached chat users, so no test inherits another's session. The helpers run
 * the main looper so that posted work and asynchronous replies are delivered: waitFor polls while
 * real time passes, and click and clickDialogButton idle once after clicking. signIn logs in
 * directly over HTTP and writes the same preferences, for tests that need to start signed in.
 */
package com.talrovo;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUserInfos;
import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.standin.CompanyServer;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Starts the server stand-in for each test and points the app and the Baidu and chat stand-ins at the run's data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected CompanyServer server;

    public interface Condition {
        boolean holds() throws Exception;
    }

    @Before
    public void startServer() throws Exception {
        server = new CompanyServer(new File("src/test/resources/data/company.json"));
        // start(0) takes a free port and returns it. All three API URLs share this base, so every
        // app request reaches this server.
        String base = "http://127.0.0.1:" + server.start(0) + "/";
        BSJHttpApi.bsjUrl = base;
        BSJHttpApi.bsjUrl2 = base;
        BSJHttpApi.bsjUrl3 = base;
        System.setProperty("baidu.settings", new File("src/test/resources/data/baidu.json").getAbsolutePath());
        System.setProperty("easemob.settings", new File("src/test/resources/data/easemob.json").getAbsolutePath());
        // Chat login state and the cached user list are static, so they are reset here to stop
        // them carrying over between tests.
        EMChatManager.getInstance().logout(true);
        EaseUserInfos.easeUsers.clear();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds, while replies come in from the server. */
    protected static void waitFor(Condition condition) throws Exception {
        // Gives up after 10 seconds of wall time. Each round idles the looper before checking, so
        // a condition that already holds returns without sleeping. The 20 ms sleep lets replies
        // from other threads arrive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            Thread.sleep(20);
        }
    }

    /** Runs the main looper for a while of real time, for replies that change nothing to wait on. */
    protected static void idleFor(long millis) throws Exception {
        // The deadline is fixed before waiting starts. The condition ignores app state, so the
        // looper keeps running until time is up.
        final long end = System.currentTimeMillis() + millis;
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** Starts the stopped server stand-in again at the address the app uses. */
    protected void restartServer() throws Exception {
        server.start(Integer.parseInt(BSJHttpApi.bsjUrl2.replaceAll(".*:(\\d+)/$", "$1")));
    }

    protected static void waitForToast(final String text) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Only the latest toast is compared. An older toast with the same text still
                // matches until another replaces it, which is why a test that repeats a message
                // resets ShadowToast first.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    protected static Intent waitForStarted(final Activity activity) throws Exception {
        // A one-element array lets the anonymous Condition return the intent.
        // getNextStartedActivity removes it, so it must be kept rather than read again.
        final Intent[] started = new Intent[1];
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    protected static TextView text(Activity activity, int id) {
        return (TextView) activity.findViewById(id);
    }

    /** Clicks the button of the latest dialog (AlertDialog's btn_pos or btn_neg). */
    protected static void clickDialogButton(int buttonId) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((Button) dialog.findViewById(buttonId)).performClick();
        // Idles after the click so that work posted by the button's listener, such as the dismiss,
        // runs first.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when no dialog has been shown or when the dialog has no txt_msg view.
        TextView msg = dialog == null ? null : (TextView) dialog.findViewById(R.id.txt_msg);
        return msg == null ? null : msg.getText().toString();
    }

    /** Signs the user in as LoginActivity leaves it: token, user id, phone, password and profile. */
    protected void signIn(String phone, String password, int userId) throws Exception {
        final String[] token = new String[1];
        org.apache.http.client.methods.HttpPost post = new org.apache.http.client.methods.HttpPost(BSJHttpApi.bsjUrl2 + "webapi/user/login.ashx");
        // The JSON body is built by joining strings, so the phone and password must not contain
        // quote characters.
        post.setEntity(new org.apache.http.entity.StringEntity("{\"userName\":\"" + phone + "\",\"password\":\"" + password + "\"}", "UTF-8"));
        String reply = org.apache.http.util.EntityUtils.toString(
                com.lidroid.xutils.HttpUtils.plainHttpClient().execute(post).getEntity());
        // The token is the reply's content field. A failed login has no such field, so the call
        // throws and the test fails.
        token[0] = new org.json.JSONObject(reply).getString("content");
        Context c = context();
        SharedPreferencesUtil.saveSharePreString(c, SPNameUtils.TOKEN, token[0]);
        SharedPreferencesUtil.saveSharePreInt(c, SPNameUtils.UID, userId);
        SharedPreferencesUtil.saveSharePreString(c, SPNameUtils.PHONE, phone);
        // The password is stored only as passwordDigest(phone, password), never in plain form.
        SharedPreferencesUtil.saveSharePreString(c, SPNameUtils.PWD, SharedPreferencesUtil.passwordDigest(phone, password));
        SharedPreferencesUtil.saveSharePreString(c, SPNameUtils.IMID, "dc_" + userId);
        // Chat login with empty callbacks. Tests then read EMChatManager's current user, and
        // loadAllGroups loads the groups that the group screens list.
        EMChatManager.getInstance().login("dc_" + userId, password, new com.easemob.EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String message) {
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        com.easemob.chat.EMGroupManager.getInstance().loadAllGroups();
    }

    protected static void click(View view) {
        // Calls performClick and then idles, so handlers posted by the click run before the test
        // continues.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
