/*
 * Shows a company directory as an expandable list with departments as groups and people as
 * children, fetched from the server when the screen is created. initView wires the back button and
 * starts getTongxunLuInfo, which sends a GET carrying the stored token as a header. On a 200
 * response, or any status other than 400 and 500, Gson parses the body into the shared code field
 * and processData attaches MyAdapter. The adapter and the child click listener read groups and
 * people straight from code, so processData is only called after code has been assigned.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.TongxunLuBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.AlertDialog;
import com.google.gson.Gson;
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


import org.json.JSONException;
import org.json.JSONObject;

public class CompanyDirectoryActivity extends Activity implements View.OnClickListener {

    private TextView rtn;
    private String phone;
    private ExpandableListView elv;
    /**
     * Holds the last parsed directory response; written in the HTTP callback and read by every
     * adapter method and the child click listener.
     */
    private TongxunLuBean code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_notice);
        initView();
    }

    private void initView() {
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        phone = SharedPreferencesUtil.getSharePreString(this, "phone", "");
        elv = (ExpandableListView) findViewById(R.id.elv);
        // Runs on every onCreate, so a recreated activity fetches the directory again.
        getTongxunLuInfo();

    }

    public void getTongxunLuInfo() {
        final HttpUtils http = new HttpUtils();
        // An expiry of 0 keeps xUtils from serving this GET from its response cache, so each call
        // reaches the server.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        // With no saved token the default empty string is still sent as the header value.
        String token = SharedPreferencesUtil.getSharePreString(CompanyDirectoryActivity.this, SPNameUtils.TOKEN, "");
            params.setHeader("token", token);
            // xUtils delivers these callbacks on the UI thread, which is why they can show toasts
            // and set the list adapter directly.
            http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/user/partner.ashx", params, new RequestCallBack<String>() {
                @Override
                public void onSuccess(ResponseInfo<String> responseInfo) {
                    LogUtils.i("registeredActivity", responseInfo.result);
                    LogUtils.i("registeredActivity", responseInfo.statusCode + "");

                    // The JSONObject probe only reads "message"; a JSONException there is printed
                    // and the Gson parse below still runs.
                    if (responseInfo.statusCode == 200) {
                        try {
                            JSONObject object1 = new JSONObject(responseInfo.result);
                            String as = object1.getString("message");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        //解析Json的数据
                        Gson gson = new Gson();
                        code = gson.fromJson(responseInfo.result, TongxunLuBean.class);
                        processData();
                    } else if (responseInfo.statusCode == 400) {
                        try {
                            JSONObject object1 = new JSONObject(responseInfo.result);
                            String as = object1.getString("message");
                            ToastUtils.showShort(getApplication(), "暂无数据");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else if (responseInfo.statusCode == 500) {
                        ToastUtils.showShort(CompanyDirectoryActivity.this, "无好友信息");
                    } else {

                        // Unlike the 200 branch, Gson parsing here runs only when the body first
                        // parses as a JSON object.
                        try {
                            JSONObject object = new JSONObject(responseInfo.result);
                            LogUtils.i("relcompany", object.toString());

                            Gson gson = new Gson();
                            code = gson.fromJson(responseInfo.result, TongxunLuBean.class);
                            processData();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    // s is the failure text xUtils passes in, shown to the user as is.
                    ToastUtils.showShort(CompanyDirectoryActivity.this, s);

                }


            });
        }

    public void processData() {
        // A fresh adapter is built on each call; it copies nothing and reads code live.
        MyAdapter adapter = new MyAdapter();
        if (elv == null) {

        }
        elv.setAdapter(adapter);
        elv.setGroupIndicator(null);//去掉组标签的箭头


        // getGroupCount decides how many groups are expanded, so a missing login or empty data
        // leaves nothing to expand.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elv.expandGroup(i);
        }
        elv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {

                // Returning true consumes the group click, so groups expanded above cannot be
                // collapsed.
                return true;
            }
        });
        elv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int i, int i1, long l) {
                // The selected person bean is passed under the key "person_info"; putSerializable
                // requires that bean to be Serializable.
                Intent intent = new Intent(CompanyDirectoryActivity.this, PersionInformationActivity.class);
                Bundle bundle = new Bundle();
                // Indices i and i1 are the group and child positions in code.
                bundle.putSerializable("person_info", code.getContent().get(i).getData().get(i1));
                intent.putExtras(bundle);
                startActivity(intent);

                // Returning true marks the child click as handled.
                return true;
            }
        });
    }

    /**
     * Groups are the entries of code.getContent() and children are each entry's getData() list;
     * index i is the group position and i1 the child position throughout.
     */
    public class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            // A stored uid of 0 means no login; the toast is shown and execution falls through to
            // return 0, so no groups appear even when code holds data.
            int uid = SharedPreferencesUtil.getSharePreInt(getApplication(), SPNameUtils.UID, 0);
            if (uid == 0) {
                ToastUtils.showShort(getApplication(), "您未登录，请先登录");
            } else {
                //判断是否有数据
                if (code == null) {
                    ToastUtils.showShort(getApplication(), "暂无数据");
                    return 0;
                } else {
                    if (code.getContent() == null || code.getContent().size() == 0) {
                        //没有数据
                        ToastUtils.showShort(getApplication(), "暂无数据");
                        return 0;
                    } else {
                        //有数据
                        return code.getContent().size();
                    }
                }
            }
            return 0;
        }

        @Override
        public int getChildrenCount(int i) {
            // Only called for i below getGroupCount, so code and its content are known to be
            // non-null and non-empty here.
            return code.getContent().get(i).getData().size();
        }

        @Override
        public Object getGroup(int i) {
            return code.getContent().get(i);
        }

        @Override
        public Object getChild(int i, int i1) {

            return code.getContent().get(i).getData().get(i1);
        }

        /**
         * Ids are plain positions; hasStableIds returning false tells the list not to keep them
         * across data changes.
         */
        @Override
        public long getGroupId(int i) {
            return i;
        }

        @Override
        public long getChildId(int i, int i1) {
            return i1;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
            // A recycled row is reused and only its text is reset; inflation happens only when the
            // list supplies no view.
            if (view == null) {
                view = View.inflate(CompanyDirectoryActivity.this, R.layout.item_department, null);
            }
            TextView tv = (TextView) view.findViewById(R.id.tv_department);
            tv.setText(code.getContent().get(i).getDepartmentName());
            return view;
        }


        /**
         * Overwritten on each getChildView call; the load callback uses its own imageView argument
         * rather than this field.
         */
        private ImageView iv3;

        @Override
        public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {

            if (view == null) {
                view = View.inflate(CompanyDirectoryActivity.this, R.layout.item_information, null);
            }
            // The avatar path is appended to bsjUrl2; a null avatar yields a URL ending in the
            // text "null" through string concatenation.
            String headImg = code.getContent().get(i).getData().get(i1).getAvatar();//获取头像地址

            Log.i("xxxxxxiii", "" + headImg);

            code.getContent().get(i).getData().get(i1).getUserId();
            String rs_userName = code.getContent().get(i).getData().get(i1).getUserName();
            code.getContent().get(i).getData().get(i1).isGender();

            TextView tv1 = (TextView) view.findViewById(R.id.textView94);
            tv1.setText(rs_userName);

            TextView tv2 = (TextView) view.findViewById(R.id.textView95);
            tv2.setText(code.getContent().get(i).getData().get(i1).getPhone());

            iv3 = (ImageView) view.findViewById(R.id.imageView40);

            // A new BitmapUtils is created for every child row that is bound.
            BitmapUtils bitmapUtils = new BitmapUtils(getApplication());
            bitmapUtils.display(iv3, BSJHttpApi.bsjUrl2 + headImg, new BitmapLoadCallBack<ImageView>() {
                @Override
                public void onLoadCompleted(ImageView imageView, String s, Bitmap bitmap, BitmapDisplayConfig bitmapDisplayConfig, BitmapLoadFrom bitmapLoadFrom) {
                    // The loaded bitmap is set on the view passed to the callback, which is the
                    // row's ImageView given to display.
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onLoadFailed(ImageView imageView, String s, Drawable drawable) {

                }
            });
            return view;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            // Returning true lets child taps reach the OnChildClickListener set in processData.
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                // The back text turns white just before the activity closes.
                rtn.setTextColor(Color.WHITE);
                finish();
                break;

        }

    }


    /**
     * Confirming opens LoginActivity with the anim_in/anim_out transition and closes this screen;
     * the cancel listener performs no action.
     */
    public void showDialog1() {

        new AlertDialog(this).builder().setTitle("退出当前账号").setMsg("您还未登录，是否登录").setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CompanyDirectoryActivity.this, LoginActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                finish();
                return;
            }
        }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        }).show();
    }
}
