/*
 * Exercises the check-in flow end to end against a test server: signing in, checking in from the
 * sign screen, picking a nearby place on the adjust screen, and paging through the history list.
 * Each test drives activities through Robolectric, then polls with waitFor until the UI or server
 * reaches the expected state, since the requests finish asynchronously. The `call` helper reads
 * the server's own records with the stored token, so assertions check what was saved as well as
 * what was shown. Some tests clear the `baidu.settings` property, after which the test expects no
 * location fix to arrive.
 */
package com.talrovo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.lidroid.xutils.HttpUtils;
import com.talrovo.activity.LocationTrimmingActivity;
import com.talrovo.activity.SignActivity;
import com.talrovo.activity.SignHistoryActivity;
import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.DateTimePickDialogUtil;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;

import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

public class CheckInJobsTest extends AppTestBase {

    /**
     * Returns an empty string when no token has been stored, so requests made before `signIn`
     * carry an empty `token` header.
     */
    private static String token() {
        return SharedPreferencesUtil.getSharePreString(context(), SPNameUtils.TOKEN, "");
    }

    /**
     * Any method string other than "GET" builds a POST, and a body is attached only when `json` is
     * non-null; `json` must be null for GET because the cast to HttpPost would fail on an HttpGet.
     */
    private static String call(String method, String path, String json) throws Exception {
        org.apache.http.client.methods.HttpRequestBase request = method.equals("GET") ? new HttpGet(BSJHttpApi.bsjUrl2 + path) : new HttpPost(BSJHttpApi.bsjUrl2 + path);
        if (json != null) {
            ((HttpPost) request).setEntity(new StringEntity(json, "UTF-8"));
        }
        request.setHeader("token", token());
        // Returns the raw UTF-8 body text, which callers parse as a JSON array.
        return EntityUtils.toString(HttpUtils.plainHttpClient().execute(request).getEntity(), "UTF-8");
    }

    /**
     * Polls until the view's text matches exactly; `view` must be a TextView or the cast fails
     * inside the condition.
     */
    private static void waitForText(final View view, final String text) throws Exception {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return text.equals(((android.widget.TextView) view).getText().toString());
            }
        });
    }

    @Test
    public void checkInPostsTheFixAndCountsOneMore() throws Exception {
        signIn("13800000001", "123456", 1);
        SignActivity activity = Robolectric.setupActivity(SignActivity.class);
        // The date label must show today in yyyy-MM-dd, computed from the same clock at assertion
        // time.
        assertEquals(DateFormat.format("yyyy-MM-dd", System.currentTimeMillis()).toString(), text(activity, R.id.tv_time).getText().toString());
        assertEquals(DateTimePickDialogUtil.StringData(), text(activity, R.id.tv_way).getText().toString());
        waitForText(activity.findViewById(R.id.tv_address), "天安门");
        assertEquals("东长安街1号", text(activity, R.id.tv_detail_address).getText().toString());
        // A fresh account starts at zero check-ins, and the wait covers the asynchronous count
        // load.
        waitForText(activity.findViewById(R.id.tv_sign_frequency), "0");
        click(activity.findViewById(R.id.sign));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "签到成功".equals(dialogMessage());
            }
        });
        // Dismisses the success dialog; only after that is the count expected to read 1.
        clickDialogButton(R.id.btn_neg);
        waitForText(activity.findViewById(R.id.tv_sign_frequency), "1");
        // History page 1 lists the newest entry at index 0, so this is the check-in just made.
        JSONArray history = new JSONArray(call("GET", "webapi/checkin/history.ashx?page=1", null));
        // The stored address differs from the displayed name "天安门": the server record holds the
        // phrasing "在天安门附近".
        assertEquals("在天安门附近", history.getJSONObject(0).getString("address"));
        // Compared within 1e-6 so that double rounding of 39.9087 does not fail the test.
        assertEquals(39.9087, history.getJSONObject(0).getDouble("latitude"), 1e-6);
        assertEquals(116.3975, history.getJSONObject(0).getDouble("longitude"), 1e-6);
    }

    @Test
    public void loggedOutButtonsAskToLogInAndNoPlaceAsksToAdjust() throws Exception {
        SignActivity activity = Robolectric.setupActivity(SignActivity.class);
        // Each of the three buttons must show the login prompt while signed out, and each prompt
        // is dismissed so the next click opens a fresh dialog.
        int[] buttons = {R.id.sign, R.id.my_sign, R.id.tv_adjustment};
        for (int id : buttons) {
            click(activity.findViewById(id));
            assertEquals("您还未登录，是否登录", dialogMessage());
            clickDialogButton(R.id.btn_neg);
        }
        // Cleared before the next activity is created, so that screen starts without a fix and
        // checking in asks for an adjustment instead.
        System.clearProperty("baidu.settings");
        signIn("13800000001", "123456", 1);
        SignActivity noFix = Robolectric.setupActivity(SignActivity.class);
        click(noFix.findViewById(R.id.sign));
        assertEquals("请先微调当前位置进行定位签到", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void adjustingThePositionChecksInAtTheChosenPlace() throws Exception {
        signIn("13800000001", "123456", 1);
        final LocationTrimmingActivity activity = Robolectric.setupActivity(LocationTrimmingActivity.class);
        final ListView list = (ListView) activity.findViewById(R.id.lv_address);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The adapter is set asynchronously, so both null and a partial count must be
                // waited out before reading items.
                return list.getAdapter() != null && list.getAdapter().getCount() == 3;
            }
        });
        String[] nearestFirst = {"天安门", "国家博物馆", "故宫"};
        for (int i = 0; i < 3; i++) {
            assertEquals(nearestFirst[i], ((com.talrovo.bean.BaiduBean) list.getAdapter().getItem(i)).address);
        }
        // Created before the item click to verify that picking a place also finishes a sign screen
        // that is already open.
        SignActivity old = Robolectric.setupActivity(SignActivity.class);
        // Position 1 is "国家博物馆", per the nearest-first order checked above.
        shadowOf(list).performItemClick(1);
        assertTrue(old.isFinishing());
        assertTrue(activity.isFinishing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // The new sign screen is built from the intent the adjust screen started, so it receives
        // the chosen place.
        SignActivity sign = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        waitForText(sign.findViewById(R.id.tv_address), "国家博物馆");
        assertEquals("东长安街16号", text(sign, R.id.tv_detail_address).getText().toString());
        click(sign.findViewById(R.id.sign));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "签到成功".equals(dialogMessage());
            }
        });
        assertEquals("国家博物馆", new JSONArray(call("GET", "webapi/checkin/history.ashx?page=1", null)).getJSONObject(0).getString("address"));

        // Checked in before any fix: at the chosen place's own coordinates.
        System.clearProperty("baidu.settings");
        // Reuses the same intent with no fix available; the check-in must fall back to the chosen
        // place's coordinates.
        SignActivity noFix = Robolectric.buildActivity(SignActivity.class, intent).setup().get();
        click(noFix.findViewById(R.id.sign));
        waitFor(new Condition() {
            @Override
            public boolean holds() throws Exception {
                // Polls the server instead of the UI until the second record exists, since no
                // dialog is awaited here.
                return new JSONArray(call("GET", "webapi/checkin/history.ashx?page=1", null)).length() == 2;
            }
        });
        org.json.JSONObject last = new JSONArray(call("GET", "webapi/checkin/history.ashx?page=1", null)).getJSONObject(0);
        // 39.905 and 116.401 come from the chosen place, not from the fix used by the first
        // check-in.
        assertEquals(39.905, last.getDouble("latitude"), 1e-6);
        assertEquals(116.401, last.getDouble("longitude"), 1e-6);
    }

    @Test
    public void closingTheAdjustScreenBeforeTheFixStopsLocating() throws Exception {
        // Destroyed right after resume, before any fix can arrive; after 300 ms idle the list must
        // still have no adapter.
        ActivityController<LocationTrimmingActivity> controller = Robolectric.buildActivity(LocationTrimmingActivity.class).create().start().resume();
        controller.pause().stop().destroy();
        idleFor(300);
        assertNull(((ListView) controller.get().findViewById(R.id.lv_address)).getAdapter());
    }

    @Test
    public void historyListsNewestFirstPageByPageAndRefreshes() throws Exception {
        signIn("13800000001", "123456", 1);
        // Posts 25 check-ins with unpadded times such as "8:5:0", which the list must render as
        // "08:05".
        for (int day = 1; day <= 25; day++) {
            call("POST", "webapi/checkin/check.ashx", "{\"date\":\"2026-11-" + day + " 8:5:0\",\"address\":\"地址" + day + "\",\"longitude\":1,\"latitude\":2}");
        }
        final SignHistoryActivity activity = Robolectric.setupActivity(SignHistoryActivity.class);
        final ListView lv = (ListView) activity.findViewById(R.id.lv);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // 21 entries for 25 check-ins shows that only the first page has loaded.
                return lv.getAdapter() != null && lv.getAdapter().getCount() == 21;
            }
        });
        assertEquals(activity.findViewById(R.id.swipe_container), lv.getParent());
        View first = lv.getAdapter().getView(0, null, lv);
        // Newest first: day 25 is at index 0, so index 24 later holds 地址1.
        assertEquals("2026-11-25", ((android.widget.TextView) first.findViewById(R.id.textView98)).getText().toString());
        assertEquals("08:05", ((android.widget.TextView) first.findViewById(R.id.textView93)).getText().toString());
        assertEquals("地址25", ((android.widget.TextView) first.findViewById(R.id.textView99)).getText().toString());

        // The list is laid out again (as on a tap) while a refresh is on its way.
        activity.onRefresh();
        // Forces a layout pass while the refresh is pending; the list must settle back to the same
        // 21 entries.
        ReflectionHelpers.callInstanceMethod(lv, "layoutChildren");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter().getCount() == 21;
            }
        });

        // Selecting the last row and laying out puts the list at its bottom before the idle event
        // is fired.
        lv.setSelection(lv.getCount() - 1);
        lv.layout(0, 0, 480, 800);
        // Read reflectively because the test fires scroll events by hand instead of scrolling.
        AbsListView.OnScrollListener scroll = ReflectionHelpers.getField(lv, "mOnScrollListener");
        assertNotNull(scroll);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter().getCount() == 26;
            }
        });
        View last = lv.getAdapter().getView(24, null, lv);
        assertEquals("地址1", ((android.widget.TextView) last.findViewById(R.id.textView99)).getText().toString());

        // One request at a time, and none after the end of the history.
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(3, (int) ReflectionHelpers.getField(activity, "page"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getFooterViewsCount() == 0;
            }
        });
        // After the footer disappears the history is exhausted, and a further idle event must not
        // advance `page`.
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(3, (int) ReflectionHelpers.getField(activity, "page"));

        activity.onRefresh();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter().getCount() == 21;
            }
        });

        // A page that fails is asked for again by the next stop at the bottom.
        server.stop();
        lv.setSelection(lv.getCount() - 1);
        lv.layout(0, 0, 480, 800);
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return (int) ReflectionHelpers.getField(activity, "page") == 1;
            }
        });
        restartServer();
        scroll.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter().getCount() == 26;
            }
        });
    }
}
