/*
 * Drives the work-tab screens of the app end to end under Robolectric, using the request server,
 * the sign-in and the wait helpers inherited from AppTestBase. Each test builds its activity and
 * waits through waitFor until asynchronous loads have reached the views. It then asserts on rows
 * rendered straight from the adapters, on toasts and dialogs, and on the intents the screens
 * start, which getNextStartedActivity hands out one at a time. Some tests stop the server mid-way
 * to check failure handling, and some read private fields by reflection, so renaming the
 * activity's "page" field or ListView's scroll-listener field breaks them.
 */
package com.talrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrovo.activity.AboutUsActivity;
import com.talrovo.activity.AnnouncementNoticeActivity;
import com.talrovo.activity.CompanyDirectoryActivity;
import com.talrovo.activity.LeaveActivity;
import com.talrovo.activity.MainActivity;
import com.talrovo.activity.MessageActivity;
import com.talrovo.activity.NoticeActivity;
import com.talrovo.activity.PersionInformationActivity;
import com.talrovo.activity.RecordActivity;
import com.talrovo.activity.SignActivity;
import com.talrovo.activity.SystemMessageActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.fragment.CommunicateFragment;
import com.talrovo.fragment.WorkFragment;
import com.talrovo.huanxin.ChatActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

public class WorkTabJobsTest extends AppTestBase {

    /**
     * The count is the wrapped adapter's full count, footer included: 21 in the notices test is
     * twenty notices plus the footer row.
     */
    private static void waitForCount(final ListView lv, final int count) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() == count;
            }
        });
    }

    /**
     * The activity's private "page" field is read by reflection, and the cast unboxes the returned
     * value, so the field has to hold an int.
     */
    private static void waitForPage(final Activity activity, final int page) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return (int) ReflectionHelpers.getField(activity, "page") == page;
            }
        });
    }

    /**
     * This returns once the spinner is off, whether the refresh succeeded or failed.
     */
    private static void waitForRefreshDone(final SwipeRefreshLayout swipe) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !swipe.isRefreshing();
            }
        });
    }

    private static void scrollToEnd(ListView lv) {
        // The footer can't be selected: the last row goes to the top, with the footer under it.
        lv.setSelection(lv.getCount() - 1 - lv.getFooterViewsCount());
        // Laying the list out at 480 by 800 applies the selection; with 21 items and one footer
        // the list lands on position 19, the last notice.
        lv.layout(0, 0, 480, 800);
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        // The activity's listener is called directly with SCROLL_STATE_IDLE, as when a real fling
        // comes to rest, so it sees the list already at its end.
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /**
     * The row is built fresh from the adapter with no view to reuse, so any position can be read,
     * visible or not.
     */
    private static String rowText(ListView lv, int position, int id) {
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void bannerLoadsAndRollsEveryTwoSecondsWhileShown() throws Exception {
        // setup() runs the activity through create, start and resume, so the banner is shown when
        // timing starts.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        final ViewPager vp = (ViewPager) controller.get().findViewById(R.id.vp);
        // Timing starts only after the first page has its image, that is, once the banner data has
        // arrived.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return vp.getAdapter() != null && vp.getChildCount() > 0
                        && ((ImageView) vp.getChildAt(0)).getDrawable() != null;
            }
        });
        int start = vp.getCurrentItem();
        // Each two seconds of looper time moves the pager on by one item.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(start + 1, vp.getCurrentItem());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(start + 2, vp.getCurrentItem());
        // After pause and stop, the next six seconds, room for three moves, must leave the item
        // unchanged.
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6000));
        assertEquals(start + 2, vp.getCurrentItem());
    }

    @Test
    public void noticesPageRefreshAndOpenDetail() throws Exception {
        NoticeActivity activity = Robolectric.setupActivity(NoticeActivity.class);
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        // The notices come newest first: row 0 holds "公告25".
        waitForCount(lv, 21);
        assertEquals(activity.findViewById(R.id.swipe_container), lv.getParent());
        assertEquals("公告25", rowText(lv, 0, R.id.tv_title));
        assertEquals("2026-11-25", rowText(lv, 0, R.id.tv_time));
        assertEquals("公告内容25", rowText(lv, 0, R.id.tv_review));
        // The last item is the footer, which cannot be clicked.
        assertFalse(lv.getAdapter().isEnabled(lv.getCount() - 1));

        // Failed requests: the spinner stops and the page is asked for again.
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        // With the server down, the load-more request made by the scroll fails; waitForPage
        // confirms page is back at 1, so the next scroll asks for page 2 again.
        server.stop();
        scrollToEnd(lv);
        waitForPage(activity, 1);
        // Calling onRefresh directly skips the swipe gesture that would turn the spinner on, so it
        // is set by hand first for waitForRefreshDone to see it turn off.
        swipe.setRefreshing(true);
        activity.onRefresh();
        waitForRefreshDone(swipe);
        restartServer();

        // One page request at a time.
        scrollToEnd(lv);
        scrollToEnd(lv);
        // Two scrolls in a row leave page at 2, not 3, because the second comes while the first
        // request is still open.
        assertEquals(2, (int) ReflectionHelpers.getField(activity, "page"));
        // The second page adds the last five notices: 26 is 25 notices plus the footer, with "公告1"
        // at row 24.
        waitForCount(lv, 26);
        assertEquals("公告1", rowText(lv, 24, R.id.tv_title));
        // A refresh reloads the first page alone, so the list drops back to 21.
        activity.onRefresh();
        waitForCount(lv, 21);

        // Position 2 is the third newest notice, "公告23", whose title and content the detail screen
        // must show.
        shadowOf(lv).performItemClick(2);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        // The started intent is replayed into a real activity to check what it carries.
        Activity shown = Robolectric.buildActivity(AnnouncementNoticeActivity.class, detail).setup().get();
        assertEquals("公告23", text(shown, R.id.tv_title).getText().toString());
        assertEquals("公告内容23", text(shown, R.id.tv_content).getText().toString());
        click(shown.findViewById(R.id.tv_rtn));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void systemMessagesListAndOpen() throws Exception {
        MessageActivity activity = Robolectric.setupActivity(MessageActivity.class);
        ListView lv = (ListView) activity.findViewById(R.id.lv);
        waitForCount(lv, 3);
        assertEquals(activity.findViewById(R.id.swipe_container), lv.getParent());
        assertEquals("消息3", rowText(lv, 0, R.id.tv_title));
        shadowOf(lv).performItemClick(0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(AnnouncementNoticeActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("消息内容3", detail.getStringExtra(cn.jpush.android.api.JPushInterface.EXTRA_ALERT));

        // With the server stopped, a refresh still ends with the spinner off and a disabled footer
        // as the last item.
        server.stop();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) activity.findViewById(R.id.swipe_container);
        swipe.setRefreshing(true);
        activity.onRefresh();
        waitForRefreshDone(swipe);
        assertFalse(lv.getAdapter().isEnabled(lv.getCount() - 1));
    }

    @Test
    public void companyDirectoryListsColleaguesByDepartment() throws Exception {
        // The directory needs a signed-in user; the logged-out case is the next test.
        signIn("13800000001", "123456", 1);
        final CompanyDirectoryActivity activity = Robolectric.setupActivity(CompanyDirectoryActivity.class);
        final ExpandableListView elv = (ExpandableListView) activity.findViewById(R.id.elv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return elv.getExpandableListAdapter() != null;
            }
        });
        assertEquals(2, elv.getExpandableListAdapter().getGroupCount());
        assertTrue(elv.isGroupExpanded(0) && elv.isGroupExpanded(1));
        View group = elv.getExpandableListAdapter().getGroupView(0, true, null, elv);
        assertEquals("研发部", ((TextView) group.findViewById(R.id.tv_department)).getText().toString());
        // Child 1 of group 0 is the department's second person.
        final View child = elv.getExpandableListAdapter().getChildView(0, 1, false, null, elv);
        assertEquals("李四", ((TextView) child.findViewById(R.id.textView94)).getText().toString());
        assertEquals("13800000002", ((TextView) child.findViewById(R.id.textView95)).getText().toString());
        // The avatar can arrive after the row text, so the test waits for its drawable.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ((ImageView) child.findViewById(R.id.imageView40)).getDrawable() != null;
            }
        });

        // With group 0 expanded, the flat positions run header 0, child 0 at 1 and child 1 at 2,
        // so this opens the same person checked above.
        elv.performItemClick(null, 2, 0);
        Intent person = shadowOf(activity).getNextStartedActivity();
        Activity info = Robolectric.buildActivity(PersionInformationActivity.class, person).setup().get();
        assertEquals("李四", text(info, R.id.my_account_text).getText().toString());
        assertEquals("示例科技", text(info, R.id.tv_enterprise_name).getText().toString());
        // Dialling goes through a confirm dialog; the call intent with its tel: URI is checked
        // only after the positive button.
        click(info.findViewById(R.id.rel_tel));
        assertEquals("您是否拨打电话", dialogMessage());
        clickDialogButton(R.id.btn_pos);
        Intent call = shadowOf(info).getNextStartedActivity();
        assertEquals("android.intent.action.CALL", call.getAction());
        assertEquals("tel:13800000002", call.getData().toString());
        // A second screen built from the same intent checks the chat button apart from the call
        // flow.
        Activity info2 = Robolectric.buildActivity(PersionInformationActivity.class, person).setup().get();
        click(info2.findViewById(R.id.sendDeatil));
        Intent chat = shadowOf(info2).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("dc_2", chat.getStringExtra("userId"));
        assertEquals("李四", chat.getStringExtra("realname"));
    }

    @Test
    public void companyDirectoryLoggedOutShowsNothing() throws Exception {
        final CompanyDirectoryActivity activity = Robolectric.setupActivity(CompanyDirectoryActivity.class);
        // Logged out, the screen shows the toast and sets an adapter with no groups, not a null
        // adapter.
        waitForToast("您未登录，请先登录");
        assertEquals(0, ((ExpandableListView) activity.findViewById(R.id.elv)).getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void leaveFormChecksEachFieldAndShowsInRecords() throws Exception {
        // Without a sign-in, submitting opens a dialog offering to log in instead of checking the
        // fields.
        LeaveActivity loggedOut = Robolectric.setupActivity(LeaveActivity.class);
        click(loggedOut.findViewById(R.id.btn_login));
        assertEquals("您还未登录，是否登录", dialogMessage());

        signIn("13800000001", "123456", 1);
        final LeaveActivity activity = Robolectric.setupActivity(LeaveActivity.class);
        // The fields are checked in screen order (type, start, end, days), and each empty one
        // stops the submit with its own toast.
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请选择请假类型", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.tv_leave_type));
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.lLayout_content);
        // Child 1 of the sheet's list is the second option, "年假".
        click(items.getChildAt(1));
        assertEquals("年假", text(activity, R.id.tv_leave_type).getText().toString());
        click(activity.findViewById(R.id.btn_login));
        assertEquals("请选择开始时间", ShadowToast.getTextOfLatestToast());
        int[] dates = {R.id.tv_start_time, R.id.tv_end_time};
        String[] toasts = {"请选择结束时间", "请填写请假天数"};
        // Confirming each date picker with its positive button fills the field with a
        // year-month-day date whose month and day may have one digit, and moves the toast on to
        // the next missing field.
        for (int i = 0; i < 2; i++) {
            click(activity.findViewById(dates[i]));
            click(((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
            assertTrue(text(activity, dates[i]).getText().toString().matches("\\d{4}-\\d{1,2}-\\d{1,2}"));
            click(activity.findViewById(R.id.btn_login));
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        ((EditText) activity.findViewById(R.id.et_day)).setText("2");
        ((EditText) activity.findViewById(R.id.et_note)).setText("回家");
        click(activity.findViewById(R.id.btn_login));
        // Success is reported in a dialog, not a toast, and only after the request answers.
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "申请成功".equals(dialogMessage());
            }
        });
        // Left before the answer: no dialog on the closed screen.
        int dialogs = ShadowDialog.getShownDialogs().size();
        click(activity.findViewById(R.id.btn_login));
        activity.finish();
        // 1500 ms of looper time lets the second request come back after the screen is finished.
        idleFor(1500);
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());

        click(activity.findViewById(R.id.record));
        Intent records = shadowOf(activity).getNextStartedActivity();
        // The records screen is built from the intent that the record button starts, and its first
        // row must show the leave just sent.
        RecordActivity list = Robolectric.buildActivity(RecordActivity.class, records).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        waitForCount(lv, 2);
        assertEquals("年假", rowText(lv, 0, R.id.tv_type));
        assertEquals("回家", rowText(lv, 0, R.id.tv_content));
    }

    @Test
    public void staticPagesAndShortcutsOpenAndReturn() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Switching to this tab changes the title, and the row clicked next opens AboutUsActivity.
        click(main.findViewById(R.id.rb_catgory));
        assertEquals("缴 社 保", text(main, R.id.textTitle).getText().toString());
        click(main.findViewById(R.id.rel_my_order));
        assertEquals(AboutUsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Class<?>[] pages = {AboutUsActivity.class, SystemMessageActivity.class};
        for (Class<?> page : pages) {
            // Each plain page must finish itself when its back text view is clicked.
            Activity shown = Robolectric.setupActivity(page.asSubclass(Activity.class));
            click(shown.findViewById(R.id.tv_rtn));
            assertTrue(shown.isFinishing());
        }
        MainActivity host = Robolectric.setupActivity(MainActivity.class);
        // CommunicateFragment is added with a tag but no container; commitNow runs the transaction
        // at once, and its view must still be created.
        host.getSupportFragmentManager().beginTransaction().add(new CommunicateFragment(), "communicate").commitNow();
        assertNotNull(host.getSupportFragmentManager().findFragmentByTag("communicate").getView());
        WorkFragment work = new WorkFragment();
        // commitNow makes the WorkFragment's view available right away for the clicks below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, work).commitNow();
        int[] shortcuts = {R.id.ll_sign_in, R.id.ll_notice, R.id.ll_address, R.id.ll_leave};
        Class<?>[] opened = {SignActivity.class, NoticeActivity.class, CompanyDirectoryActivity.class, LeaveActivity.class};
        // The shortcuts are clicked in order and each must start its own screen;
        // getNextStartedActivity consumes the intent, so each round sees only the one just
        // started.
        for (int i = 0; i < shortcuts.length; i++) {
            click(work.getView().findViewById(shortcuts[i]));
            assertEquals(opened[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
