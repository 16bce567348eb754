/*
 * Lists the user's leave records page by page from the vacation listing endpoint, sending the
 * saved token as a request header. The first page loads in onCreate behind a loading dialog. A
 * pull-to-refresh goes back to page 1, and when scrolling stops at the footer the next page is
 * requested. Gson parses each reply into MyLeaveList rows, which either replace or extend the
 * shared list behind the adapter. A short page removes the footer, and that is what stops further
 * paging.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.talrovo.baoshijie.R;
import com.talrovo.bean.MyLeaveList;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LoadingUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 请假记录
 */
public class RecordActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private TextView rtn;
    private ListView lv;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * 1-based page number sent in the query. A scroll fetch raises it before sending, and
     * onFailure lowers it again if that fetch fails.
     */
    private int page = 1;
    /**
     * True while a page request is on its way; the end of the list asks for no other until it is back.
     */
    private boolean loading;
    private MyAdapter myAdapter;
    private List<MyLeaveList> myLeaveList = new ArrayList<MyLeaveList>();
    /**
     * Footer shown under the list while more pages may exist. The scroll listener fetches further
     * pages only while it is attached, so removing it ends paging.
     */
    private TextView textView;
    private LoadingUtils loadingUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.record_activity);
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        textView = new TextView(this);
        textView.setText("正在加载...");
        textView.setTextColor(getResources().getColor(R.color.shenrad));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        lv.addFooterView(textView);
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Fetches the next page only when scrolling stops with the last position visible,
                // no request in flight, and the footer still attached. getCount includes the
                // footer, so with 20 records the count is 21 and the footer at position 20 is the
                // row that must be visible.
                if (i == SCROLL_STATE_IDLE && !loading && lv.getFooterViewsCount() > 0
                        && absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                    page++;
                    getRecord();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
            }
        });
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        loadingUtils = new LoadingUtils(this);
        loadingUtils.show();
        getRecord();
    }

    @Override
    public void onRefresh() {
        // Restarts from page 1. onSuccess clears the list when page is 1, so the old rows are
        // replaced rather than appended. If an earlier short page removed the footer, it is put
        // back so paging can start again.
        page = 1;
        if (lv.getFooterViewsCount() == 0) {
            lv.addFooterView(textView);
        }
        getRecord();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_rtn) {
            rtn.setTextColor(Color.WHITE);
            finish();
        }
    }

    private void getRecord() {
        HttpUtils http = new HttpUtils();
        // A cache expiry of 0 stops the HTTP cache from answering this GET with an earlier
        // listing, so a refresh always reaches the server.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        params.setHeader("token", SharedPreferencesUtil.getSharePreString(this, SPNameUtils.TOKEN, ""));
        // Set before sending so the scroll listener cannot start a second request. Both callbacks
        // clear it.
        loading = true;
        http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/vacation/listing.ashx?page=" + page, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loading = false;
                mSwipeLayout.setRefreshing(false);
                // Gson returns null for an empty body, which is why datas is null-checked before
                // it is added or sized.
                List<MyLeaveList> datas = new Gson().fromJson(responseInfo.result, new TypeToken<List<MyLeaveList>>() {
                }.getType());
                if (page == 1) {
                    myLeaveList.clear();
                }
                if (datas != null) {
                    myLeaveList.addAll(datas);
                }
                // A page with fewer than 20 rows is taken as the last one. For example, a reply of
                // 7 rows removes the footer, and the scroll listener then stops asking for more. A
                // full page of 20 keeps the footer, so one more request may come back empty, and
                // that empty reply removes it.
                if (datas == null || datas.size() < 20) {
                    lv.removeFooterView(textView);
                }
                // The adapter is created only after the first successful reply, so until then the
                // list shows just the footer. Later replies only notify the existing adapter.
                if (myAdapter == null) {
                    myAdapter = new MyAdapter();
                    lv.setAdapter(myAdapter);
                } else {
                    myAdapter.notifyDataSetChanged();
                }
                loadingUtils.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // The page was not loaded, so the next request asks for it again.
                loading = false;
                // Undoes the increment made for a scroll fetch. For example, if page went from 2
                // to 3 and the request failed, page returns to 2 and the next scroll asks for 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                mSwipeLayout.setRefreshing(false);
                ToastUtils.showShort(getApplicationContext(), s);
                loadingUtils.dismiss();
            }
        });
    }

    /**
     * Binds each MyLeaveList row to item_record: vacationType, begin, over, the days value with a
     * 天 suffix, and the ex text. It reads the activity's shared list directly.
     */
    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return myLeaveList.size();
        }

        @Override
        public Object getItem(int position) {
            return myLeaveList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Recycled rows come in through convertView. Every field is set on each bind, so a
                // reused row never shows the previous record's text.
                convertView = View.inflate(getApplicationContext(), R.layout.item_record, null);
            }
            MyLeaveList leave = myLeaveList.get(position);
            ((TextView) convertView.findViewById(R.id.tv_type)).setText(leave.vacationType);
            ((TextView) convertView.findViewById(R.id.tv_start_time)).setText(leave.begin);
            ((TextView) convertView.findViewById(R.id.tv_end_time)).setText(leave.over);
            ((TextView) convertView.findViewById(R.id.tv_time)).setText(leave.days + "天");
            ((TextView) convertView.findViewById(R.id.tv_content)).setText(leave.ex);
            return convertView;
        }
    }
}
