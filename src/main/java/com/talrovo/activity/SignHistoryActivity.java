/*
 * Shows a paged history list fetched from the server's checkin history address, and lets the user
 * refresh it or load more. getSign sends a GET with the page number and a token header. It parses
 * the JSON array into MySignList items, appends them to allMySignList, and creates or refreshes
 * MyAdapter, which reads that list by position. A swipe calls onRefresh, which resets page and the
 * list before fetching, and an idle stop at the bottom raises page and fetches the next one. The
 * footer text view marks that more may come; once it is removed, bottom stops load nothing until a
 * refresh adds it back.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.MySignList;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LoadingUtils;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * 签到历史
 */
public class SignHistoryActivity extends Activity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Pull-to-refresh container; both getSign callbacks turn its spinner off.
     */
    private SwipeRefreshLayout mSwipeLayout;
    private ListView lv;
    private TextView rtn;
    private LoadingUtils loadingUtils;
    /**
     * Created on the first successful response, so it stays null while the first load keeps
     * failing; onRefresh checks for that.
     */
    private MyAdapter myAdapter;
    /**
     * Loading footer row; it is in the list only while more pages may still be fetched.
     */
    private TextView textView;

    /**
     * Only the page parsed last; each response replaces it, while allMySignList keeps every page
     * so far.
     */
    private List<MySignList> mySignListDatas;
    /**
     * Page number sent to the server, starting at 1. onRefresh resets it to 1, an idle stop at the
     * bottom of the list adds one before requesting, and a page that fails takes it back.
     */
    private int page = 1;
    /**
     * True while a page request is on its way; the end of the list asks for no other until it is back.
     */
    private boolean loading;

    /**
     * Cleared by onRefresh and only appended to by getSign; MyAdapter reads it directly, so a
     * change shows only after notifyDataSetChanged.
     */
    private ArrayList<MySignList> allMySignList = new ArrayList<>();//全部签到记录

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_history_activity);
        initView();
    }

    private void initView() {
        lv = (ListView) findViewById(R.id.lv);
        //加载提示
        textView = new TextView(this);
        textView.setText("正在加载...");
        textView.setTextColor(getResources().getColor(R.color.shenrad));
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(0, 20, 0, 20);
        // The footer counts in the ListView's getCount, so the bottom check below matches when the
        // footer itself is the last visible row: 20 rows plus the footer give a count of 21, and
        // position 20 is the footer.
        lv.addFooterView(textView);
        //滚动到底部时加载下一页
        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A stop with the last row visible requests another page, unless one is on its way
                // or the footer has been removed at the end of the history.
                if (scrollState == SCROLL_STATE_IDLE && !loading && lv.getFooterViewsCount() > 0
                        && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Raised before getSign so the URL carries the next page; onFailure lowers it
                    // again.
                    page++;
                    getSign();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {

            }
        });
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);

        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_container);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);//刷新时圈的颜色
        mSwipeLayout.setDistanceToTriggerSync(400);//触发刷新的下拉距离
        mSwipeLayout.setSize(SwipeRefreshLayout.DEFAULT);
        loadingUtils = new LoadingUtils(this);
        // The loading dialog shown here is dismissed in both getSign callbacks.
        loadingUtils.show();
        getSign();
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

    @Override
    public void onRefresh() {
        page = 1;
        // Rows are cleared and the adapter told at once, so the old rows vanish before the first
        // page comes back.
        allMySignList.clear();
        if (myAdapter != null) {
            myAdapter.notifyDataSetChanged();
        }
        // Puts back a footer removed at the end of the earlier history, so bottom stops can load
        // pages again.
        if (lv.getFooterViewsCount() == 0) {
            lv.addFooterView(textView);
        }
        getSign();
    }

    /**
     * 获取签到历史
     */
    private void getSign() {
        HttpUtils http = new HttpUtils();
        // Sets the HTTP cache expiry to zero so a repeated request for the same page URL is not
        // answered from the cache.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        // Token saved in shared preferences, or an empty string if none is saved, sent as the
        // token header.
        String token = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.TOKEN, "");
        params.setHeader("token", token);
        loading = true;
        http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/checkin/history.ashx?page=" + page, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                loading = false;
                mSwipeLayout.setRefreshing(false);
                LogUtils.i("get111", responseInfo.result);
                Gson gson = new Gson();
                // Gson reads the body as a JSON array of MySignList, matching keys to its field
                // names; an empty body gives null, which the next check handles.
                mySignListDatas = gson.fromJson(responseInfo.result, new TypeToken<List<MySignList>>() {
                }.getType());
                // An empty or null page removes the footer, and that turns off further bottom
                // loads.
                if (mySignListDatas != null && mySignListDatas.size() != 0) {
                    allMySignList.addAll(allMySignList.size(), mySignListDatas);
                } else {
                    lv.removeFooterView(textView);
                }

                // With fewer than 20 rows in total the footer is removed as well: a first page of
                // 12 rows removes it, while 20 rows keep it and the next bottom stop asks for page
                // 2.
                if (allMySignList.size() < 20) {
                    lv.removeFooterView(textView);
                }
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
                // The page was not loaded, so the next bottom stop asks for it again.
                loading = false;
                if (page > 1) {
                    page--;
                }
                mSwipeLayout.setRefreshing(false);
                Log.i("xxxxxx", e.getExceptionCode() + "");
                loadingUtils.dismiss();
            }
        });
    }


    private class MyAdapter extends BaseAdapter {

        /**
         * Counts the rows in allMySignList; getItem and getItemId return null and 0, so rows are
         * reached by position only.
         */
        @Override
        public int getCount() {
            return allMySignList.size();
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
            ViewHolder viewHolder;
            // A new row view gets a holder stored as its tag, and a recycled one brings its holder
            // back, though the views are looked up again below.
            if (convertView == null) {
                convertView = View.inflate(SignHistoryActivity.this.getApplicationContext(), R.layout.item_sign_activity, null);
                viewHolder = new ViewHolder();
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            viewHolder.textView93 = (TextView) convertView.findViewById(R.id.textView93);
            viewHolder.textView93.setText(allMySignList.get(position).date);
            viewHolder.textView98 = (TextView) convertView.findViewById(R.id.textView98);
            // date is split by position: characters 0–9 go to textView98, and 11–15 replace the
            // full text set above in textView93. For text laid out as yyyy-MM-dd HH:mm:ss that is
            // the day and the hours and minutes. A date shorter than 16 characters throws
            // StringIndexOutOfBoundsException.
            String date = allMySignList.get(position).date;
            viewHolder.textView98.setText(date.substring(0, 10));
            viewHolder.textView93.setText(date.substring(11, 16));
            viewHolder.textView99 = (TextView) convertView.findViewById(R.id.textView99);
            String address = allMySignList.get(position).address;
            viewHolder.textView99.setText(address);

            viewHolder.head = (ImageView) convertView.findViewById(R.id.iv_head);
            // Every row shows the same avatar path read from shared preferences, loaded from the
            // server base URL plus that path; a failed load shows the topwork drawable.
            String avatar = SharedPreferencesUtil.getSharePreString(SignHistoryActivity.this.getApplication(), SPNameUtils.AVATAR, "");
            BitmapUtils bitmapUtils = new BitmapUtils(SignHistoryActivity.this.getApplication());
            bitmapUtils.display(viewHolder.head, BSJHttpApi.bsjUrl2 + avatar, new BitmapLoadCallBack<ImageView>() {
                @Override
                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {
                    imageView.setImageResource(R.drawable.topwork);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private TextView textView93;
            private TextView textView98;
            private TextView textView99;

            private ImageView head;

        }
    }
}
