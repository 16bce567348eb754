/*
 * Shows the user's messages, fetched page by page from the Messagelisting endpoint into a ListView
 * that sits under a pull-to-refresh layout. initView wires the views and sends the first request.
 * getNotice sends one GET per page, and its callback merges the parsed rows into myNoticeList,
 * which the inner adapter reads directly. The page and loading fields, together with whether the
 * footer is attached, decide when another page is fetched: reaching the footer pages forward, and
 * pulling down starts again from page 1. Tapping a row opens AnnouncementNoticeActivity with that
 * row's title and review.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.bean.MyNoticeList;
import com.talrovo.utils.LoadingUtils;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:消息
 *
 */
public class MessageActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView rtn;
    private ListView lv;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * 1-based page number sent as the page query parameter. Pull-to-refresh resets it to 1,
     * reaching the last row adds one, and a page that fails takes it back.
     */
    private int page = 1;
    /**
     * True while a page request is on its way; the end of the list asks for no other until it is back.
     */
    private boolean loading;
    private MyAdapter myAdapter;
    /**
     * Holds only the most recently parsed response; the rows that are shown are kept in
     * myNoticeList.
     */
    private MyNoticeList myNoticeListDatas;
    /**
     * All loaded rows in page order. An answer to a page-1 request clears it, and later pages are
     * appended. The adapter and the row click handler both index into it directly.
     */
    private List<MyNoticeList.ContentEntity> myNoticeList = new ArrayList<MyNoticeList.ContentEntity>();
    /**
     * Loading footer, built in code. While it is attached it also marks that more pages may
     * follow, which the scroll listener checks.
     */
    private TextView textView;
    /**
     * Shown once on create and dismissed at the end of each success or failure callback.
     */
    private LoadingUtils loadingUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_activity);
        initView();
    }


    private void initView() {
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        lv = (ListView) findViewById(R.id.lv);
        textView = new TextView(this);
        textView.setText("正在加载...");
        textView.setTextColor(getResources().getColor(R.color.shenrad));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        // The footer is attached here, before setAdapter runs on the first successful response. It
        // can't be selected, so tapping it opens nothing.
        lv.addFooterView(textView, null, false);
        
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // Paging is triggered only when scrolling stops with the last row in view, no
                // request is on its way and the footer is attached (more pages may follow).
                // getCount includes the footer, so that row is the footer while it is attached.
                if (i == SCROLL_STATE_IDLE && !loading && lv.getFooterViewsCount() > 0) {
                    if (absListView.getLastVisiblePosition() == absListView.getCount() - 1) {
                        page++;
                        getNotice();
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);
        mSwipeLayout.setDistanceToTriggerSync(400);
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        loadingUtils = new LoadingUtils(this);
        loadingUtils.show();
        // First request, with page still 1. The adapter is created only in the callback of the
        // first successful answer.
        getNotice();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes myNoticeList directly, which works because the list has no
                // header view and the footer row cannot be clicked.
                Intent intent = new Intent(MessageActivity.this, AnnouncementNoticeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString(JPushInterface.EXTRA_NOTIFICATION_TITLE, myNoticeList.get(position).title);
                bundle.putString(JPushInterface.EXTRA_ALERT, myNoticeList.get(position).review);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Paging restarts here. The page-1 answer clears the old rows before adding the new ones.
        page = 1;
        // A short or empty page may have removed the footer earlier. Attaching it again lets
        // scrolling to the end page forward after the refresh.
        if(lv.getFooterViewsCount()==0) {
            lv.addFooterView(textView, null, false);
        }
        getNotice();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
        }
    }

    private void getNotice() {
        //请求消息列表
        HttpUtils http = new HttpUtils();
        // A cache expiry of 0 keeps xUtils from answering this GET from its cache, so a refresh
        // always reaches the server.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        // The saved token, or an empty string if none is stored, goes out as the token header.
        String token = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.TOKEN, "");
        params.setHeader("token", token);
        // Set before sending so that the scroll listener cannot start a second page meanwhile.
        // Both callbacks clear it.
        loading = true;
        // The page this request asks for; a refresh may change page before the answer arrives.
        final int requested = page;
        // The page is a query parameter; for example, page 3 requests
        // Messagelisting.ashx?page=3&type=1 under bsjUrl2.
        http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/notice/Messagelisting.ashx?page="+page+"&type=1", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // The loading flag and the refresh spinner are reset first, whatever the status
                // code or parse result turns out to be.
                loading = false;
                mSwipeLayout.setRefreshing(false);
                LogUtils.i("get222", responseInfo.result);
                // Only a 200 body is parsed. Any other status leaves the list and the footer as
                // they were.
                if (responseInfo.statusCode == 200) {
                    try {
                        Gson gson = new Gson();
                        myNoticeListDatas = gson.fromJson(responseInfo.result, MyNoticeList.class);
                        if (requested == 1) {
                            myNoticeList.clear();
                        }
                        // Missing or empty content is taken as the end of the data, so the footer
                        // is removed and scrolling stops asking for pages.
                        if (myNoticeListDatas != null && myNoticeListDatas.content != null && myNoticeListDatas.content.size() != 0) {
                            myNoticeList.addAll(myNoticeList.size(), myNoticeListDatas.content);
                        } else {
                            lv.removeFooterView(textView);
                        }
                        // A list of fewer than 20 rows in total can have no further page. For
                        // example, a first page of 12 rows gives 12 < 20 and removes the footer,
                        // while 20 rows plus 5 gives 25 and keeps it until an empty page arrives.
                        if (myNoticeList.size() < 20) {
                            lv.removeFooterView(textView);
                        }
                        // The adapter is created on the first successful parse and is only
                        // notified after that.
                        if (myAdapter == null) {
                            myAdapter = new MyAdapter();
                            lv.setAdapter(myAdapter);
                        } else {
                            myAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        // A parse error is only printed: rows already loaded stay on screen and
                        // page is not stepped back.
                        e.printStackTrace();
                    }
                }
                loadingUtils.dismiss();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                loading = false;
                mSwipeLayout.setRefreshing(false);
                // The page was not loaded, so the next request asks for it again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showShort(getApplicationContext(), s + "111");
                loadingUtils.dismiss();
            }
        });

    }

    /**
     * Reads myNoticeList live; getCount counts data rows only, and ListView adds the footer on its
     * own.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return myNoticeList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyAdapter.ViewHolder holder;
            // Row views are recycled. A new row is inflated only when none is passed in, and the
            // ViewHolder stored as its tag saves repeating the findViewById lookups.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_message, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_review = (TextView) convertView.findViewById(R.id.tv_review);
                convertView.setTag(holder);
            } else {
                holder = (MyAdapter.ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(myNoticeList.get(position).title);
            String date=myNoticeList.get(position).date;
            // Shows the first ten characters of date, so each date needs at least ten characters
            // or getView throws.
            holder.tv_time.setText(date.substring(0,10));
            holder.tv_review.setText(myNoticeList.get(position).review);
            return convertView;
        }

        class ViewHolder {
            private TextView tv_title;
            private TextView tv_review;
            private TextView tv_time;
        }
    }
}
