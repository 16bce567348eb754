/*
 * Shows another user's profile. It reads a user id from the launching intent and fetches that
 * user's details with a GET request that carries the stored token as a header. It then fills the
 * name, phone, account, department and company views and loads the avatar image. The send button
 * is hidden, and tapping the return text closes the screen.
 */
package com.talrovo.huanxin;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDeatilActivity extends Activity implements View.OnClickListener {
    private TextView rtn;
    private TextView name;
    private TextView account;
    private TextView enterName;
    private TextView department;
    private TextView phone;
    private Button send;
    private String userName;
    private String birthday;
    private String companyName;
    private String phone1;
    private String avatar;
    private ImageView head;
    private String dutyName;
    private String uid;
    private String imId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persion_information);
        initView();
        // initView must run first because it reads uid from the intent; a missing extra becomes
        // the text "null" in the query string.
        getUserDeatil(uid);
    }

    private void initView() {
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        name = (TextView) findViewById(R.id.my_account_text);
        account = (TextView) findViewById(R.id.tv_account);
        enterName = (TextView) findViewById(R.id.tv_enterprise_name);
        department = (TextView) findViewById(R.id.tv_department);
        phone = (TextView) findViewById(R.id.tv_phone);
        send = (Button) findViewById(R.id.sendDeatil);
        send.setVisibility(View.GONE);
        head = (ImageView) findViewById(R.id.iv_head);
        uid = getIntent().getStringExtra("userId");
        imId = SharedPreferencesUtil.getSharePreString(UserDeatilActivity.this, SPNameUtils.IMID, "");

    }


    private void getUserDeatil(String uid) {
        HttpUtils httpUtils = new HttpUtils();
        // An expiry of zero for both the current and default cache means every visit fetches fresh
        // details instead of a cached response.
        httpUtils.configCurrentHttpCacheExpiry(0);
        httpUtils.configDefaultHttpCacheExpiry(0);
        RequestParams params1 = new RequestParams("UTF-8");
        params1.setContentType("application/json");
        // The token is read from the preferences file named "token" under the key "token" and sent
        // as a header also named "token".
        String content1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN, "");
        params1.setHeader(SPNameUtils.TOKEN, content1);
        // xUtils delivers onSuccess and onFailure on the main thread, so the callbacks can set
        // views directly.
        httpUtils.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "/webapi/user/detailbyim.ashx?im=" + uid, params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    // Every read comes before any setText, so one missing key throws JSONException
                    // and leaves every view unchanged; fields already assigned keep their new
                    // values.
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    userName = jsonObject.getString("userName");
                    birthday = jsonObject.getString("birthday");
                    companyName = jsonObject.getString("companyName");
                    phone1 = jsonObject.getString("phone");
                    avatar = jsonObject.getString("avatar");
                    dutyName = jsonObject.getString("dutyName");
                    phone.setText(phone1);
                    // The phone number fills both the phone view and the account view.
                    account.setText(phone1);
                    name.setText(userName);
                    department.setText(dutyName);
                    enterName.setText(companyName);
                    BitmapUtils bitmapUtils = new BitmapUtils(UserDeatilActivity.this);
                    // The avatar value is treated as a path under bsjUrl2, so the image address is
                    // the base followed by that value.
                    bitmapUtils.display(head, BSJHttpApi.bsjUrl2 + avatar);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e1, String s) {
                // On any request failure the views keep their layout defaults and only a short
                // toast is shown.
                ToastUtils.showShort(getApplicationContext(), "网络异常");
            }
        });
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
}
