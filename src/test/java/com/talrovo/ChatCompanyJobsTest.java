/*
 * Covers chat, groups, company linking, the company directory and the HTTP and UI helpers. The
 * screen tests switch between users with signIn to check that messages and groups made by one user
 * are seen by another. Where a screen shows names, they seed EaseUserInfos with nicknames. The
 * last three tests call UpLoadImageUtils, BSJHttpApi, PopupWindowUitls and KeyBoardUtils directly.
 * They use the CompanyServer for real replies and a local HttpServer to capture the exact headers
 * and bodies sent. They also check that a request to a server that never answers ends with an
 * error instead of hanging.
 */
package com.talrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.EaseUserInfos;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.talrovo.activity.CommunicationRecordActivity;
import com.talrovo.activity.CompanyDirectoryActivity;
import com.talrovo.activity.MainActivity;
import com.talrovo.activity.NewGroupActivity;
import com.talrovo.activity.RelationActivity;
import com.talrovo.activity.SelectGroupActivity;
import com.talrovo.activity.groupChatActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.bean.HttpReturn;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.huanxin.ChatActivity;
import com.talrovo.huanxin.UserDeatilActivity;
import com.talrovo.utils.KeyBoardUtils;
import com.talrovo.utils.PopupWindowUitls;
import com.talrovo.utils.UpLoadImageUtils;

import org.apache.http.NameValuePair;
import org.apache.http.entity.StringEntity;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;

public class ChatCompanyJobsTest extends AppTestBase {

    /**
     * Builds the intent ChatActivity reads. userId is the chat id, either dc_ plus a user number
     * or a group id, and realname is the title shown.
     */
    private static Intent chatWith(String userId, String realname) {
        return new Intent(context(), ChatActivity.class).putExtra("userId", userId).putExtra("realname", realname);
    }

    @Test
    public void chatSendsTextListsConversationAndOpensTheOtherSide() throws Exception {
        signIn("13800000003", "111111", 3);
        // User 3 chats with user 2. The sent message appears in the list at once, without waiting
        // for a reply.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatWith("dc_2", "李四")).setup().get();
        assertEquals("李四", text(chat, R.id.title).getText().toString());
        ((EditText) chat.findViewById(R.id.et_sendmessage)).setText("你好");
        click(chat.findViewById(R.id.btn_send));
        ListView messages = (ListView) chat.findViewById(R.id.message_list);
        assertEquals(1, messages.getAdapter().getCount());
        assertEquals("你好", ((TextView) messages.getAdapter().getView(0, null, messages).findViewById(R.id.tv_chatcontent)).getText().toString());

        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // rb_search brings up the conversation list, whose single row shows the peer's name and
        // the last text sent.
        click(main.findViewById(R.id.rb_search));
        ListView conversations = (ListView) main.findViewById(R.id.list);
        assertEquals(1, conversations.getAdapter().getCount());
        View row = conversations.getAdapter().getView(0, null, conversations);
        assertEquals("李四", ((TextView) row.findViewById(R.id.name)).getText().toString());
        assertEquals("你好", ((TextView) row.findViewById(R.id.message)).getText().toString());
        shadowOf(conversations).performItemClick(0);
        Intent reopened = shadowOf(main).getNextStartedActivity();
        assertEquals("dc_2", reopened.getStringExtra("userId"));
        assertEquals("李四", reopened.getStringExtra("realname"));
        // With the cached users cleared, reopening the conversation still starts a chat, but
        // realname falls back to the chat id dc_2.
        EaseUserInfos.easeUsers.clear();
        shadowOf(conversations).performItemClick(0);
        assertEquals("dc_2", shadowOf(main).getNextStartedActivity().getStringExtra("realname"));

        // User 2 now sees user 3's message as the first row. Tapping the sender's head opens
        // UserDeatilActivity, which fetches the name, phone, company and department from the
        // server.
        signIn("13800000002", "654321", 2);
        ChatActivity other = Robolectric.buildActivity(ChatActivity.class, chatWith("dc_3", "王五")).setup().get();
        ListView received = (ListView) other.findViewById(R.id.message_list);
        View receivedRow = received.getAdapter().getView(0, null, received);
        assertEquals("你好", ((TextView) receivedRow.findViewById(R.id.tv_chatcontent)).getText().toString());
        click(receivedRow.findViewById(R.id.iv_userhead));
        Intent detail = shadowOf(other).getNextStartedActivity();
        assertEquals(UserDeatilActivity.class.getName(), detail.getComponent().getClassName());
        final Activity user = Robolectric.buildActivity(UserDeatilActivity.class, detail).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "王五".equals(text(user, R.id.my_account_text).getText().toString());
            }
        });
        assertEquals("13800000003", text(user, R.id.tv_phone).getText().toString());
        assertEquals("示例科技", text(user, R.id.tv_enterprise_name).getText().toString());
        assertEquals("行政", text(user, R.id.tv_department).getText().toString());
    }

    @Test
    public void communicationRecordOpensDirectoryAndGroupChats() throws Exception {
        // When logged out, the add icon asks to log in through the AlertDialog message.
        CommunicationRecordActivity loggedOut = Robolectric.setupActivity(CommunicationRecordActivity.class);
        click(loggedOut.findViewById(R.id.iv_add));
        assertEquals("您还未登录，是否登录", dialogMessage());

        signIn("13800000001", "123456", 1);
        CommunicationRecordActivity activity = Robolectric.setupActivity(CommunicationRecordActivity.class);
        click(activity.findViewById(R.id.iv_add));
        assertEquals(CompanyDirectoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity.findViewById(R.id.rel_group_chat));
        Intent groups = shadowOf(activity).getNextStartedActivity();
        // The group list is built from the started intent. User 1 is in one group, 研发群, and
        // tapping it starts a chat with the group id g_dev.
        groupChatActivity list = Robolectric.buildActivity(groupChatActivity.class, groups).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        assertEquals(1, lv.getAdapter().getCount());
        assertEquals("研发群", lv.getAdapter().getItem(0));
        shadowOf(lv).performItemClick(0);
        Intent chat = shadowOf(list).getNextStartedActivity();
        assertEquals("g_dev", chat.getStringExtra("userId"));
        click(list.findViewById(R.id.tv_new_group));
        assertEquals(NewGroupActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        ChatActivity groupChat = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((EditText) groupChat.findViewById(R.id.et_sendmessage)).setText("大家好");
        click(groupChat.findViewById(R.id.btn_send));
        // After user 2 signs in, the text sent in the group must be the last message of g_dev.
        signIn("13800000002", "654321", 2);
        assertEquals("大家好", EMChatManager.getInstance().getConversation("g_dev").getLastMessage().getText());
    }

    @Test
    public void selectGroupOffersColleaguesOnlyAndReturnsTheCheckedChatNames() throws Exception {
        signIn("13800000001", "123456", 1);
        // Five known chat ids are seeded. User 1 itself and the group g_dev are not offered, which
        // leaves three colleagues in the order 李四, 王五, 赵六.
        String[][] known = {{"dc_1", "张三"}, {"g_dev", "研发群"}, {"dc_2", "李四"}, {"dc_3", "王五"}, {"dc_4", "赵六"}};
        for (String[] k : known) {
            EaseUser user = new EaseUser(k[0]);
            user.setNick(k[1]);
            EaseUserInfos.addEaseUser(user);
        }
        SelectGroupActivity activity = Robolectric.setupActivity(SelectGroupActivity.class);
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        assertEquals(3, lv.getAdapter().getCount());
        // Each row is a CheckBox. Checking and then unchecking 李四 leaves only the third row
        // checked, so the result holds dc_4 alone.
        CheckBox first = (CheckBox) lv.getAdapter().getView(0, null, lv);
        CheckBox third = (CheckBox) lv.getAdapter().getView(2, null, lv);
        assertEquals("李四", first.getText().toString());
        first.setChecked(true);
        third.setChecked(true);
        first.setChecked(false);
        click(activity.findViewById(R.id.button3));
        // Confirming returns result code 100 with the checked chat ids under HUANXIN_IDS.
        assertEquals(100, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("dc_4"), shadowOf(activity).getResultIntent().getStringArrayListExtra(SelectGroupActivity.HUANXIN_IDS));
    }

    @Test
    public void newGroupIsMadeWithThePickedColleaguesAndListed() throws Exception {
        // User 4 makes a group with both seeded colleagues. It enters a name and a description,
        // then button3 opens the picker, whose result is fed back by hand.
        signIn("13800000004", "222222", 4);
        for (String[] k : new String[][] {{"dc_2", "李四"}, {"dc_3", "王五"}}) {
            EaseUser user = new EaseUser(k[0]);
            user.setNick(k[1]);
            EaseUserInfos.addEaseUser(user);
        }
        ActivityController<groupChatActivity> groups = Robolectric.buildActivity(groupChatActivity.class).setup();
        click(groups.get().findViewById(R.id.tv_new_group));
        NewGroupActivity newGroup = Robolectric.buildActivity(NewGroupActivity.class, shadowOf(groups.get()).getNextStartedActivity()).setup().get();
        ((EditText) newGroup.findViewById(R.id.editText13)).setText("项目攻坚群");
        ((EditText) newGroup.findViewById(R.id.editText9)).setText("三季度交付");
        click(newGroup.findViewById(R.id.button3));
        Intent pick = shadowOf(newGroup).getNextStartedActivity();
        SelectGroupActivity picker = Robolectric.buildActivity(SelectGroupActivity.class, pick).setup().get();
        ListView people = (ListView) picker.findViewById(R.id.lv);
        ((CheckBox) people.getAdapter().getView(0, null, people)).setChecked(true);
        ((CheckBox) people.getAdapter().getView(1, null, people)).setChecked(true);
        click(picker.findViewById(R.id.button3));
        shadowOf(newGroup).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Receiving the picker's result creates the group and finishes the new-group screen.
        assertTrue(newGroup.isFinishing());

        // Pausing and resuming makes the list reload. User 4's existing 销售群 comes first and the
        // new group second.
        groups.pause().resume();
        ListView lv = (ListView) groups.get().findViewById(R.id.lv);
        assertEquals(Arrays.asList("销售群", "项目攻坚群"), Arrays.asList(lv.getAdapter().getItem(0), lv.getAdapter().getItem(1)));
        // User 2, one of the picked members, now sees two groups, with the new one first.
        signIn("13800000002", "654321", 2);
        ListView colleague = (ListView) Robolectric.setupActivity(groupChatActivity.class).findViewById(R.id.lv);
        assertEquals(2, colleague.getAdapter().getCount());
        assertEquals("项目攻坚群", colleague.getAdapter().getItem(0));
    }

    @Test
    public void relationLinksTheUserToAMatchingCompany() throws Exception {
        // When logged out, the link button asks to log in.
        RelationActivity loggedOut = Robolectric.setupActivity(RelationActivity.class);
        click(loggedOut.findViewById(R.id.btn_relation));
        assertEquals("您还未登录，是否登录", dialogMessage());

        signIn("13800000004", "222222", 4);
        RelationActivity activity = Robolectric.setupActivity(RelationActivity.class);
        EditText name = (EditText) activity.findViewById(R.id.et_enter_name);
        EditText code = (EditText) activity.findViewById(R.id.et_enter_code);
        // An empty name and then an empty code are refused locally, so those toasts are read at
        // once. A wrong code fails at the server and the screen stays open.
        click(activity.findViewById(R.id.btn_relation));
        assertEquals("请输入公司名称", ShadowToast.getTextOfLatestToast());
        name.setText("示例科技");
        click(activity.findViewById(R.id.btn_relation));
        assertEquals("请输入公司唯一码", ShadowToast.getTextOfLatestToast());
        code.setText("WRONG");
        click(activity.findViewById(R.id.btn_relation));
        waitForToast("验证失败");
        assertFalse(activity.isFinishing());
        code.setText("SL001");
        click(activity.findViewById(R.id.btn_relation));
        waitForToast("关联成功");

        // After linking, the directory's adapter appears only after a wait. It then has three
        // groups, and the first person in group 2 is 赵六.
        final CompanyDirectoryActivity directory = Robolectric.setupActivity(CompanyDirectoryActivity.class);
        final ExpandableListView elv = (ExpandableListView) directory.findViewById(R.id.elv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return elv.getExpandableListAdapter() != null;
            }
        });
        assertEquals(3, elv.getExpandableListAdapter().getGroupCount());
        View person = elv.getExpandableListAdapter().getChildView(2, 0, true, null, elv);
        assertEquals("赵六", ((TextView) person.findViewById(R.id.textView94)).getText().toString());
    }

    @Test
    public void upLoadImageUtilsTalkToTheServer() throws Exception {
        // executeHttpGet returns an HttpReturn whose code and bytes are read directly. The
        // overload with a query sends page and type, and page 2 holds five notices.
        HttpReturn banner = UpLoadImageUtils.executeHttpGet(context(), BSJHttpApi.bsjUrl2 + "webapi/AppBanner.ashx");
        assertEquals(200, banner.code);
        assertEquals("banner/a.png", new JSONArray(new String(banner.bytes, "UTF-8")).getString(0));
        ArrayList<NameValuePair> query = new ArrayList<NameValuePair>();
        query.add(new BasicNameValuePair("page", "2"));
        query.add(new BasicNameValuePair("type", "1"));
        HttpReturn page2 = UpLoadImageUtils.executeHttpGet(context(), BSJHttpApi.bsjUrl2 + "webapi/notice/listing.ashx", query);
        assertEquals(5, new JSONObject(new String(page2.bytes, "UTF-8")).getJSONArray("content").length());

        // Posts a string body. The content field of the reply is the token used for the avatar
        // upload below.
        HttpReturn login = UpLoadImageUtils.executeHttpPost(context(), BSJHttpApi.bsjUrl2 + "webapi/user/login.ashx",
                "{\"userName\":\"13800000001\",\"password\":\"123456\"}");
        String token = new JSONObject(new String(login.bytes, "UTF-8")).getString("content");
        ArrayList<NameValuePair> form = new ArrayList<NameValuePair>();
        form.add(new BasicNameValuePair("Uname", "13800000004"));
        form.add(new BasicNameValuePair("CName", "示例科技"));
        form.add(new BasicNameValuePair("CID", "SL001"));
        // The form overload posts fields to the relation endpoint on bsjUrl, and the reply body is
        // the text 1.
        assertEquals("1", new String(UpLoadImageUtils.executeHttpPost(context(), BSJHttpApi.bsjUrl + "AppApi/Company/relation.aspx", form).bytes, "UTF-8"));

        File file = new File(RuntimeDir.get(), "head.png");
        java.nio.file.Files.copy(new File("src/test/resources/data/avatar/1.png").toPath(), file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        final long[] sent = new long[1];
        // Uploads the file as multipart, calling the listener with the running byte count.
        HttpReturn upload = UpLoadImageUtils.executeHttpPostUploadingFile(context(), BSJHttpApi.bsjUrl2 + "webapi/user/avatar.ashx?token=" + token,
                new ArrayList<NameValuePair>(), file, new UpLoadImageUtils.ProgressListener() {
                    @Override
                    public void transferred(long num, long total) {
                        sent[0] = num;
                    }
                });
        // The reply's content field is the server path of the stored file, used to download it
        // below.
        String stored = new JSONObject(new String(upload.bytes, "UTF-8")).getString("content");
        // The last count reported must exceed the file's own length, so the listener counts more
        // than the file bytes.
        assertTrue(sent[0] > file.length());
        File copy = new File(RuntimeDir.get(), "copy/head.png");
        // Downloads the stored avatar to copy/head.png with status 200. The bytes must match the
        // uploaded file exactly.
        assertEquals(200, UpLoadImageUtils.downloadFile(context(), BSJHttpApi.bsjUrl2 + stored, copy.getPath()).code);
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(file.toPath()), java.nio.file.Files.readAllBytes(copy.toPath())));
        // A 404 returns that code and leaves no file at the target path.
        assertEquals(404, UpLoadImageUtils.downloadFile(context(), BSJHttpApi.bsjUrl2 + "none.png", new File(RuntimeDir.get(), "none.png").getPath()).code);
        assertFalse(new File(RuntimeDir.get(), "none.png").exists());
    }

    /**
     * The test application's cache directory, where files for upload and download are written.
     */
    private static class RuntimeDir {
        static File get() {
            return context().getCacheDir();
        }
    }

    /**
     * Records either the success text or failed plus the exception code. await polls until one of
     * them has been set.
     */
    private static class Recorder extends RequestCallBack<String> {
        String reply;

        @Override
        public void onSuccess(ResponseInfo<String> responseInfo) {
            reply = responseInfo.result;
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            reply = "failed " + error.getExceptionCode();
        }
    }

    private static String await(final Recorder recorder) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return recorder.reply != null;
            }
        });
        return recorder.reply;
    }

    @Test
    public void bsjHttpApiPopupAndKeyboardHelpers() throws Exception {
        Recorder banners = new Recorder();
        // Paths are relative to the base URL. A wrong password still reaches onSuccess, with a
        // JSON body whose code is 400.
        BSJHttpApi.sendGetRequst("webapi/AppBanner.ashx", null, banners);
        assertEquals("banner/a.png", new JSONArray(await(banners)).getString(0));
        RequestParams params = new RequestParams("UTF-8");
        params.setBodyEntity(new StringEntity("{\"userName\":\"13800000001\",\"password\":\"bad\"}", "UTF-8"));
        Recorder login = new Recorder();
        BSJHttpApi.sendPostRequst("webapi/user/login.ashx", params, login);
        assertEquals(400, new JSONObject(await(login)).getInt("code"));

        Activity activity = Robolectric.setupActivity(NewGroupActivity.class);
        View anchor = activity.findViewById(R.id.button3);
        // PopupWindowUitls.show and dismiss are static. dismiss takes no argument and closes the
        // popup that show opened.
        PopupWindowUitls.show(anchor, new TextView(activity));
        PopupWindow shown = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(shown.isShowing());
        PopupWindowUitls.dismiss();
        assertFalse(shown.isShowing());

        EditText editText = (EditText) activity.findViewById(R.id.editText13);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The test opens the keyboard first, so closeKeyBord has something to hide before
        // openKeyBord shows it again.
        imm.showSoftInput(editText, 0);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        KeyBoardUtils.closeKeyBord(editText, activity);
        assertFalse(shadowOf(imm).isSoftInputVisible());
        KeyBoardUtils.openKeyBord(editText, activity);
        assertTrue(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void upLoadImageUtilsSendsOneJsonTypeAndUtf8FieldsAndGivesUpOnASilentServer() throws Exception {
        // Each captured request overwrites types and body under the body lock. Requests to /silent
        // block until the latch is released.
        final List<String> types = new ArrayList<String>();
        final ByteArrayOutputStream body = new ByteArrayOutputStream();
        final CountDownLatch release = new CountDownLatch(1);
        HttpServer capture = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // A thread pool lets other requests be served while a /silent request is blocked.
        capture.setExecutor(Executors.newCachedThreadPool());
        capture.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().equals("/silent")) {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
                synchronized (body) {
                    types.clear();
                    List<String> sent = exchange.getRequestHeaders().get("Content-Type");
                    types.addAll(sent == null ? new ArrayList<String>() : sent);
                    body.reset();
                    body.write(exchange.getRequestBody().readAllBytes());
                }
                exchange.sendResponseHeaders(200, 0);
                exchange.close();
            }
        });
        capture.start();
        final String base = "http://127.0.0.1:" + capture.getAddress().getPort() + "/";
        try {
            UpLoadImageUtils.executeHttpPost(context(), base + "json", "{\"a\":1}");
            // Exactly one Content-Type header must be sent, with a UTF-8 JSON type.
            assertEquals(Arrays.asList("application/json; charset=utf-8"), types);

            File file = new File(RuntimeDir.get(), "field.png");
            java.nio.file.Files.write(file.toPath(), new byte[] {1, 2, 3});
            ArrayList<NameValuePair> fields = new ArrayList<NameValuePair>();
            fields.add(new BasicNameValuePair("name", "张三"));
            UpLoadImageUtils.executeHttpPostUploadingFile(context(), base + "upload", fields, file, new UpLoadImageUtils.ProgressListener() {
                @Override
                public void transferred(long num, long total) {
                }
            });
            // Multipart form fields must arrive as UTF-8, so the Chinese name decodes intact from
            // the body.
            assertTrue(new String(body.toByteArray(), "UTF-8").contains("张三"));

            final ArrayList<NameValuePair> query = new ArrayList<NameValuePair>();
            query.add(new BasicNameValuePair("page", "1"));
            // Runs on another thread because the blocked request would stall the test. It must
            // return an HttpReturn with err set within 30 seconds, otherwise get throws a
            // TimeoutException.
            Future<HttpReturn> silent = Executors.newSingleThreadExecutor().submit(new Callable<HttpReturn>() {
                @Override
                public HttpReturn call() {
                    return UpLoadImageUtils.executeHttpGet(context(), base + "silent", query);
                }
            });
            assertTrue(silent.get(30, TimeUnit.SECONDS).err != null);
        } finally {
            // Releasing the latch frees any blocked handler, so the server can stop.
            release.countDown();
            capture.stop(0);
        }
    }
}
