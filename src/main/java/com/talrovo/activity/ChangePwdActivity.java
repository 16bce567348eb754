/*
 * Changes the account password. Confirm checks the three fields locally and compares the old
 * password with the stored value. It then posts the old and new passwords as JSON with the token
 * header. The stored value may be plain text or a digest of phone and password, so the
 * old-password check accepts a match in either form. On a "200" response a digest of the new
 * password is stored, and the screen stays open in every case except the return button.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class ChangePwdActivity extends Activity implements View.OnClickListener{
    private Button confim;
    private TextView tv_rtn;
    private EditText oldPwd;
    private EditText newPwd;
    private EditText newPwd2;
    /**
     * These are captured on confirm and read later by reqChangePwd and its success callback, so
     * they hold the values from submit time.
     */
    private String old;
    private String oneNew;
    private String twoNew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_pwd);
        initView();
    }

    private void initView() {
        tv_rtn = (TextView) findViewById(R.id.tv_rtn);
        tv_rtn.setOnClickListener(this);
        confim = (Button) findViewById(R.id.btn_confim);
        confim.setOnClickListener(this);
        oldPwd =(EditText)findViewById(R.id.et_old_pwd);
        newPwd = (EditText)findViewById(R.id.et_new_pwd);
        newPwd2 = (EditText)findViewById(R.id.et_new_pwd2);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_rtn:
                tv_rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.btn_confim:
                old = oldPwd.getText().toString().trim();
                oneNew = newPwd.getText().toString().trim();
                twoNew = newPwd2.getText().toString().trim();
                // The stored password is read under the literal key "password" for the
                // old-password check below.
                String password = SharedPreferencesUtil.getSharePreString(this,"password", "");
                // The checks run in order and return at the first failure, so each tap shows at
                // most one toast and sends no request unless every check passes.
                if (old.equals("")) {
                    ToastUtils.showShort(this,"请输入旧密码");
                    return;
                }
                if (oneNew.equals("")|| twoNew.equals("")){
                    ToastUtils.showShort(this,"请输入新密码");
                    return;
                }
                // Both new entries are compared after trimming, so "abc " and "abc" count as
                // equal.
                if (!oneNew.equals(twoNew)) {
                    ToastUtils.showShort(this, "两次密码输入不正确");
                    return;
                }
                // The comparison also uses the trimmed values, so the new password must differ
                // from the old one after spaces are removed.
                if (old.equals(oneNew)) {
                    ToastUtils.showShort(this, "新密码不可与旧密码相同");
                    return;
                }
                // 旧版本保存的是明文，登录或修改成功后改存摘要
                if(!old.equals(password) && !SharedPreferencesUtil.passwordDigest(SharedPreferencesUtil.getSharePreString(this, SPNameUtils.PHONE, ""), old).equals(password)){
                    ToastUtils.showShort(this, "旧密码错误");
                    return;
                }
                reqChangePwd();
                break;
        }
    }

    private void reqChangePwd() {
        HttpUtils http = new HttpUtils();
        // An expiry of 0 stops this POST from being answered from the HttpUtils cache.
        http.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        String content = SharedPreferencesUtil.getSharePreString(ChangePwdActivity.this, SPNameUtils.TOKEN, "");
        // setHeader sets the token header to this value and does not add a second one.
        params.setHeader("token", content);

        JSONObject jo = new JSONObject();
        try {
            jo.put("oldPwd", old);
            jo.put("newPwd", oneNew);
            params.setBodyEntity(new StringEntity(jo.toString(), HTTP.UTF_8));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }

        // 发送post请求
        http.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "webapi/user/password.ashx", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("aaaaa",responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // Any code other than "200" shows the server's message, or the generic failure
                    // text when the response has no message field.
                    if (!jsonObject.getString("code").equals("200")) {
                        ToastUtils.showShort(getApplication(), jsonObject.optString("message", "修改失败"));
                        return;
                    }
                } catch (JSONException e) {
                    // An unparsable body counts as a failure, and returning here leaves the stored
                    // password unchanged.
                    ToastUtils.showShort(getApplication(), "修改失败");
                    return;
                }
                ToastUtils.showShort(getApplication(), "修改成功");
                String phone = SharedPreferencesUtil.getSharePreString(ChangePwdActivity.this.getApplication(), SPNameUtils.PHONE, "");
                // Stores a digest of the phone number and the new password, not the plain text.
                SharedPreferencesUtil.saveSharePreString(ChangePwdActivity.this.getApplication(), SPNameUtils.PWD, SharedPreferencesUtil.passwordDigest(phone, oneNew));
            }
            @Override
            public void onFailure(HttpException e, String s) {
                // The library's error text is added to the toast and logged, and nothing in
                // preferences changes.
                ToastUtils.showShort(getApplication(), "修改失败"+s);
                LogUtils.i("aaaa",s);
            }
        });
    }
}
