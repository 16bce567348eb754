/*
 * Shows the notice list, fetched page by page from the listing endpoint into a ListView under a
 * pull-to-refresh layout. initView sets up the views and sends the first request. Each getNotice
 * callback merges the parsed rows into myNoticeList, which the inner adapter renders as it stands.
 * The page and loading fields and the presence of the footer control paging: scrolling to the
 * footer asks for the next page, and pulling down reloads from page 1. Tapping a row marks it
 * clicked and opens AnnouncementNoticeActivity with its title and review.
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
import com.talrovo.bean.MyNoticeList;
import com.talrovo.http_api.BSJHttpApi;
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
 * Description:通知
 *
 */
public class NoticeActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private TextView rtn;
    private ListView lv;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * 1-based page number for the listing query. It is set back to 1 on refresh, advances by one
     * when the last row is reached and goes back by one when that page fails.
     */
    private int page = 1;
    /**
     * True while a page request is on its way; the end of the list asks for no other until it is back.
     */
    private boolean loading;
    private MyAdapter myAdapter;
    /**
     * Last parsed response only; the displayed rows accumulate in myNoticeList.
     */
    private MyNoticeList myNoticeListDatas;
    /**
     * Every loaded notice in page order. It is cleared when a page-1 answer arrives and appended
     * to for later pages. The adapter and the click handler use its indexes directly.
     */
    private List<MyNoticeList.ContentEntity> myNoticeList = new ArrayList<MyNoticeList.ContentEntity>();
    /**
     * Footer row built in code. Its presence tells the scroll listener that another page may still
     * exist.
     */
    private TextView textView;
    /**
     * Shown on create and dismissed at the end of every request callback.
     */
    private LoadingUtils loadingUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.notice_activity);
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
        // Attached before the adapter, which getNotice sets on its first successful response. It
        // can't be selected, so tapping it opens nothing.
        lv.addFooterView(textView, null, false);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                // A new page is requested only once scrolling is idle, no request is on its way, the
                // footer is still attached (more pages may follow) and it is visible.
                if (i == SCROLL_STATE_IDLE && !loading && lv.getFooterViewsCount() > 0) {
                    // getCount includes the footer, so this last position is the footer row
                    // itself.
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
        // Initial request for page 1. The adapter is set in its callback once an answer parses.
        getNotice();

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches myNoticeList because there is no header and the footer is
                // not clickable. The isClick flag is set on the shared row object before leaving
                // the screen.
                myNoticeList.get(position).isClick=true;
                Intent intent = new Intent(NoticeActivity.this, AnnouncementNoticeActivity.class);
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
        // Back to the first page. Its answer replaces the rows rather than appending to them.
        page = 1;
        // Puts the footer back if an earlier short or empty page removed it, so paging can resume
        // after the refresh.
        if (lv.getFooterViewsCount() == 0) {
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
        //请求通知列表
        HttpUtils http = new HttpUtils();
        // An expiry of 0 stops xUtils from serving this GET from its HTTP cache.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        // The stored token, or an empty string when none is saved, is sent in the token header.
        String token = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.TOKEN, "");
        params.setHeader("token", token);
        // Raised before the request so the scroll listener does not send another page at the same
        // time. Success and failure both lower it.
        loading = true;
        // The page this request asks for; a refresh may change page before the answer arrives.
        final int requested = page;
        // For example, page 2 requests /webapi/notice/listing.ashx?page=2&type=1 under bsjUrl2.
        http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2+"/webapi/notice/listing.ashx?page="+page+"&type=1", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // Reset before any parsing, so an unparsable answer still allows the next pull or
                // scroll.
                loading = false;
                mSwipeLayout.setRefreshing(false);
                LogUtils.i("get222", responseInfo.result);
                // Non-200 answers are not parsed and change neither the rows nor page.
                if (responseInfo.statusCode == 200) {
                    try {
                        Gson gson = new Gson();
                        myNoticeListDatas = gson.fromJson(responseInfo.result, MyNoticeList.class);
                        if (requested == 1) {
                            myNoticeList.clear();
                        }
                        // An absent or empty content list means nothing more is left, so the
                        // footer goes and paging stops.
                        if (myNoticeListDatas != null && myNoticeListDatas.content != null && myNoticeListDatas.content.size() != 0) {
                            myNoticeList.addAll(myNoticeList.size(), myNoticeListDatas.content);
                        } else {
                            lv.removeFooterView(textView);
                        }
                        // Fewer than 20 rows overall means no further page. For example, 15 rows
                        // from page 1 removes the footer, whereas 20 then 8 gives 28 and keeps it.
                        if (myNoticeList.size() < 20) {
                            lv.removeFooterView(textView);
                        }
                        // The first successful parse sets the adapter; each later one just
                        // notifies it.
                        if (myAdapter == null) {
                            myAdapter = new MyAdapter();
                            lv.setAdapter(myAdapter);
                        } else {
                            myAdapter.notifyDataSetChanged();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        // A parse failure is shown to the user, and page steps back (never below
                        // 1) so the next scroll asks for the same page again.
                        ToastUtils.showShort(getApplicationContext(), "加载失败");
                        if (page > 1) {
                            page--;
                        }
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
                ToastUtils.showShort(getApplicationContext(), s);
                loadingUtils.dismiss();
            }
        });

    }

    /**
     * Adapter over myNoticeList. getCount counts notices only, and the footer is handled by
     * ListView itself.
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
            ViewHolder holder;
            // A view is inflated only when there is none to reuse. The ViewHolder kept in its tag
            // avoids looking up the three TextViews again.
            if (convertView == null) {
                convertView = View.inflate(getApplicationContext(), R.layout.item_notice, null);
                holder = new ViewHolder();
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                holder.tv_review = (TextView) convertView.findViewById(R.id.tv_review);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_title.setText(myNoticeList.get(position).title);
            String date = myNoticeList.get(position).date;
            // Only the first ten characters of date are shown, so every date must be at least that
            // long or getView throws.
            holder.tv_time.setText(date.substring(0, 10));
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
