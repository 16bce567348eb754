/*
 * Lets the user edit their display name. The field is filled from the stored username, a clear
 * icon empties it, and confirm posts the trimmed text as JSON with the stored token header. On a
 * response with code "200" the new name is saved locally and returned to the caller with result
 * code 3 under the extra "change", and the screen closes. Any other code shows the server's
 * message. The text is copied into changeName1 on click, so the async callback uses the value from
 * submit time.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.apache.http.protocol.HTTP;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangeNameActivity extends Activity implements View.OnClickListener{
    private Button confim;
    private TextView rtn;
    private EditText changeName;
    private ImageView cuo;
    private Intent intent;
    /**
     * Trimmed name taken at confirm time and read by both the request body and the success
     * callback.
     */
    private String changeName1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_name);
        initView();
    }

    private void initView() {
        confim = (Button) findViewById(R.id.btn_confim);
        confim.setOnClickListener(this);
        changeName =(EditText)findViewById(R.id.et_change);
        // The empty default leaves the field blank when no username has been stored.
        String change1 = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.USERNAME,"");
        changeName.setText(change1);
        cuo = (ImageView)findViewById(R.id.cuo);
        cuo.setOnClickListener(this);
        rtn = (TextView)findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch ( view.getId()){
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.cuo:
                changeName.setText("");
                break;
            case R.id.btn_confim:
                // Trimming keeps leading and trailing spaces out of the request, e.g. " Li " is
                // sent as "Li". An empty field still goes on to reqName.
                changeName1 = changeName.getText().toString().trim();
                reqName();
                break;


        }
    }
    private void reqName() {
        HttpUtils http = new HttpUtils();
        // A cache expiry of 0 stops HttpUtils from answering a repeated request with a cached
        // response.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        String token = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN, "");
        // The token comes from preferences and is sent as an empty string when none is stored.
        params.addHeader("token", token);
        JSONObject jo = new JSONObject();
        try {
            jo.put("key", "");
            jo.put("value", changeName1);
            // A failure here is only printed, and the request below is still sent.
            params.setBodyEntity(new StringEntity(jo.toString(), HTTP.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // 发送post请求
        http.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "/webapi/user/realname.ashx", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    String code = jsonObject.getString("code");
                    // Only the string "200" counts as success. Any other code keeps the screen
                    // open and shows the server's message.
                    if(code.equals("200")){
                        ToastUtils.showShort(getApplication(), "修改成功");
                        SharedPreferencesUtil.saveSharePreString(ChangeNameActivity.this, SPNameUtils.USERNAME, changeName1);
                        intent = new Intent(getApplication(),DataActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("change",changeName1);
                        intent.putExtras(bundle);
                        // The caller receives result code 3 and the new name under the key
                        // "change", after the name has also been saved under USERNAME.
                        setResult(3,intent);
                        LogUtils.i("name111",changeName1);
                        finish();
                    }else{
                        String s = jsonObject.getString("message");
                        ToastUtils.showShort(getApplication(), s);
                    }
                } catch (JSONException e) {
                    // A body that cannot be parsed is only printed, so the screen stays open with
                    // no toast.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                // Network or HTTP failures show a generic toast and log the exception code, and
                // the screen stays open so the user can try again.
                ToastUtils.showShort(getApplication(), "服务器异常");
                LogUtils.i("xiugainame", e.getExceptionCode() + "");
            }
        });
    }
}
