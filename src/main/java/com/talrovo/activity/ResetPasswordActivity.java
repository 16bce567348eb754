/*
 * Second step of password recovery: it takes a new password and submits it together with the
 * verification data from the previous screen. confirm reads the ResetBean passed under the
 * "checkCode" extra, sets its password, serializes it with Gson and POSTs it as UTF-8 JSON. A
 * reply code of 200 finishes both the retrieval screen, through its static reference, and this
 * screen. A code of 400 shows the server's message. When this screen is destroyed it also finishes
 * every other activity held in the application's activity list.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.ResetBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.ToastUtils;
import com.google.gson.Gson;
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

//修改密码
public class ResetPasswordActivity extends Activity implements OnClickListener {
    private ImageView iv_error_icon;
    private TextView tv_rtn;
    private EditText et_new_password;
    /**
     * Holds the password text from the latest confirm tap.
     */
    private String passworidValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reset_password);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // The view id really does end in a double "d", matching the layout.
        et_new_password = (EditText) findViewById(R.id.et_new_passwordd);
        iv_error_icon = (ImageView) findViewById(R.id.iv_error_icon);
        tv_rtn = (TextView) findViewById(R.id.tv_rtn);
        iv_error_icon.setOnClickListener(this);
        tv_rtn.setOnClickListener(this);
    }

    /**
     * Takes a View parameter so it fits the click-handler signature, and simply closes the screen.
     */
    public void returnPwd(View view) {
        this.finish();
    }
    /*
     * 键盘的显示与隐藏
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Hides the soft keyboard for any touch that reaches the activity, then lets the default
        // handling run.
        InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(getCurrentFocus().getApplicationWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        return super.onTouchEvent(event);
    }
    /*
     * 点击确定事件
     */
    public void confirm(View view) {
        // The value is not trimmed, so only a truly empty field is rejected and a password made of
        // spaces is sent.
        passworidValue = et_new_password.getText().toString();
        if (passworidValue.equals("")) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            HttpUtils httpUtils = new HttpUtils();
            // An expiry of 0 keeps the response out of the xUtils cache.
            httpUtils.configCurrentHttpCacheExpiry(0);
            RequestParams params = new RequestParams("UTF-8");
            // The bean was put into the extra by the retrieval screen after the code was verified.
            // Setting password on it before serializing sends the nested checkCode fields and the
            // new password in one JSON body.
            ResetBean resetBean = (ResetBean) getIntent().getSerializableExtra("checkCode");
            resetBean.password = passworidValue;
            Gson gson = new Gson();
            String json = gson.toJson(resetBean);
            try {
                // The body is encoded in UTF-8 and marked as application/json.
                StringEntity stringEntity = new StringEntity(json, HTTP.UTF_8);
                params.setBodyEntity(stringEntity);
                params.setContentType("application/json");
            } catch (java.nio.charset.UnsupportedCharsetException e) {
                e.printStackTrace();
            }

            httpUtils.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "/webapi/user/restpassword.ashx", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            try {
                                JSONObject json = new JSONObject(responseInfo.result);
                                int code = json.getInt("code");
                                // The code is read as an int. Codes other than 200 and 400 give no
                                // toast and leave the screen open.
                                if (code==200) {
                                    ToastUtils.showShort(ResetPasswordActivity.this.getApplication(), "修改密码成功");
                                    // The retrieval screen sets this static field in its onCreate
                                    // and clears it in its onDestroy. Finishing both screens takes
                                    // the user back to whatever was open before the recovery flow.
                                    RetrievePasswordActivity.retrievePasswordActivity.finish();//第一个界面
                                    ResetPasswordActivity.this.finish();//第二个
                                } else if (code==400) {//找回密码的
                                    LogUtils.i("zhuce",responseInfo.result);
                                    // The server's message is shown word for word.
                                    String message = json.getString("message");
                                    ToastUtils.showShort(ResetPasswordActivity.this.getApplication(),  message);//提示语
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // On failure the toast shows the exception code followed by a marker
                            // string.
                            ToastUtils.showShort(ResetPasswordActivity.this, error.getExceptionCode()+" =======");
                        }
                    });
        }
    }

    /*
     * 返回键的加载动画
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The custom slide-up animation is applied after the default back handling finishes the
        // screen.
        overridePendingTransition(R.anim.anim_in_up, R.anim.anim_out_up);
    }
    /**
     * 销毁所有页面
     */
    @Override
    protected void onDestroy() {
        // The screen removes itself from the application's list first, so the loop only finishes
        // the other activities still in it.
        super.onDestroy();
        MyApp myapp = (MyApp)getApplication();
        myapp.activities.remove(this);
        for(Activity activity:myapp.activities){
            activity.finish();
        }
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                tv_rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.iv_error_icon:
                // The clear icon empties the new-password field.
                et_new_password.setText("");
                break;
            default:
                break;
        }
    }
}
