/*
 * First step of password recovery: the user asks for an SMS code and then checks it before going
 * on to set a new password. The send button checks the phone number's format, starts a 60-second
 * countdown on the button and requests a code with type 2. A reply code of "200" stores the
 * returned serial in the static content field. rtunSetPwd checks that both fields are filled, then
 * yanZhengCode POSTs the serial, code and phone. If the reply's content is true, it packs the same
 * values into a ResetBean and opens ResetPasswordActivity. A static self-reference lets that next
 * screen finish this one.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.ResetBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.CheckMobileAndEmail;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.TimeCountUtil;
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

//找回密码
public class RetrievePasswordActivity extends Activity implements OnClickListener {
    private TextView tv_rtn;
    private EditText et_verification;
    /**
     * Holds the phone number, as the toasts tied to it show.
     */
    private EditText et_parity;
    private ImageView iv_error_icon;
    private Button btn_send_verification;
    private String verificationValue;
    private String parityValue;
    /**
     * The serial returned by the send-code request. Because it is static it is shared by all
     * instances and outlives this screen, so verification always uses the last serial that was
     * received.
     */
    private static String content;
    /**
     * Set in onCreate and cleared in onDestroy. ResetPasswordActivity reads it to finish this
     * screen after a successful reset.
     */
    public static RetrievePasswordActivity retrievePasswordActivity;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.retrieve_password);
        retrievePasswordActivity = this;//第一个界面
        initView();
    }
    /**
     * 初始化控件
     */
    private void initView() {
        et_verification = (EditText) findViewById(R.id.et_verification);
        et_parity = (EditText) findViewById(R.id.et_parity);
        btn_send_verification = (Button) findViewById(R.id.btn_send_verification);
        iv_error_icon = (ImageView) findViewById(R.id.iv_error_icon);
        tv_rtn = (TextView) findViewById(R.id.tv_rtn);
        btn_send_verification.setOnClickListener(this);
        iv_error_icon.setOnClickListener(this);
        tv_rtn.setOnClickListener(this);
    }
    public void returnLogin(View view){
        this.finish();
    }
    /**
     * The code is checked before the phone, and each failure returns after a single toast. The
     * phone's format is checked only when a code is requested, not here.
     */
    public void rtunSetPwd(View view) {
        verificationValue = et_verification.getText().toString();
        parityValue = et_parity.getText().toString();
        if (verificationValue.equals("")) {
            Toast.makeText(this, "验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (parityValue.equals("")) {
            Toast.makeText(this, "手机号码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        yanZhengCode();
    }
    /*
     * 键盘的显示与隐藏
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus can return null when no view has focus, so the keyboard is hidden only
        // when there is one.
        View focus = getCurrentFocus();
        if (focus != null) {
            im.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                tv_rtn.setTextColor(Color.WHITE);
                finish();
                break;

            case R.id.iv_error_icon:
                et_parity.setText("");
                break;
            case R.id.btn_send_verification: // 获取验证码
                // Only the phone value is used in this branch. The code field is read again in
                // rtunSetPwd before verification.
                verificationValue = et_verification.getText().toString();
                parityValue = et_parity.getText().toString();
                if (parityValue.equals("") || parityValue == null) {
                    ToastUtils.showShort(getApplicationContext(), R.string.user_phone_null);
                    return;
                }
                // The phone format is checked before any timer starts or any request is sent. An
                // invalid number only shows an error toast.
                if (CheckMobileAndEmail.isMobileNO(parityValue)) {
                    // The countdown runs for 60000 ms with 1000 ms ticks and is tied to the send
                    // button. It starts before the request is sent, so it runs whether or not the
                    // request succeeds.
                    TimeCountUtil time = new TimeCountUtil(this, 60000, 1000,btn_send_verification);// 构造CountDownTimer对象
                    time.start();
                    HttpUtils http = new HttpUtils();
                    http.configCurrentHttpCacheExpiry(0);
                    RequestParams params = new RequestParams("UTF-8");
                    params.setContentType("application/json");

                    // The phone is appended directly to the URL. type=2 matches the codeType of 2
                    // used in the verification body and in the ResetBean.
                    http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/checkcode/applay.ashx?type=2&target="+parityValue, null, new RequestCallBack<String>() {
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            LogUtils.i("ral", responseInfo.result);
                            try {
                                JSONObject json = new JSONObject(responseInfo.result);
                                String code = json.getString("code");
                                if (code.equals("200")) {
                                    // Stored for yanZhengCode, which sends it back as serialCode
                                    // to pair the typed code with this request.
                                    content = json.getString("content");//返回的序列号
                                    LogUtils.i("reaxxxxxx00000", code);
                                } else {
                                    // Uses the server's message when one is present, and a generic
                                    // failure text otherwise.
                                    ToastUtils.showShort(getApplicationContext(), json.optString("message", "获取验证码失败"));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                ToastUtils.showShort(getApplicationContext(), "获取验证码失败");
                            }
                        }

                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // The failure toast joins the library's message and the exception's
                            // text.
                            ToastUtils.showShort(RetrievePasswordActivity.this.getApplicationContext(), msg + "------" + error);
                        }
                    });
                } else {
                    ToastUtils.showShort(this, R.string.user_phone_error);// 手机号码不准确，请输入正确的手机号码
                }
                break;
            default:
                break;
        }
    }

    /*
     * 返回键的加载动画
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.anim_in_up, R.anim.anim_out_up);
    }

    /**
     * 验证验证码
     */
    private void yanZhengCode() {
        // The phone is read again so the current field text is sent, while verificationValue keeps
        // the code read in rtunSetPwd.
        parityValue = et_parity.getText().toString();
        HttpUtils http1 = new HttpUtils();
        RequestParams params1 = new RequestParams("UTF-8");
        params1.setContentType("application/json");
        JSONObject jsonObject = new JSONObject();
        try {
            // id 0, validate false, expiryTime 0 and codeType 2 are fixed values; only the serial,
            // code and phone vary.
            jsonObject.put("id", 0);
            // If no code was received, content is null, and org.json's put with a null value
            // leaves the serialCode key out of the body.
            jsonObject.put("serialCode", content);
            jsonObject.put("codeNumb", verificationValue);
            jsonObject.put("validate", false);
            jsonObject.put("expiryTime", 0);
            jsonObject.put("codeType", 2);
            jsonObject.put("target", parityValue);
            String transJson = jsonObject.toString();
            StringEntity stringEntity = new StringEntity(transJson, HTTP.UTF_8);
            params1.setBodyEntity(stringEntity);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        // An expiry of 0 keeps this response out of the cache.
        http1.configCurrentHttpCacheExpiry(0);
        http1.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "/webapi/checkcode/validate.ashx", params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("yanzheng", responseInfo.result);
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    // optBoolean gives false when the key is missing or not a boolean, and that
                    // leads to the wrong-code toast. This local variable hides the static field,
                    // which is why the static one is written out in full below.
                    boolean content  = json.optBoolean("content");
                    if(content){
                        Intent intent = new Intent(RetrievePasswordActivity.this, ResetPasswordActivity.class);
                        Bundle bundle = new Bundle();
                        // The nested parameters copy the verification body field for field, so the
                        // next screen can send them again with the new password.
                        ResetBean resetBean = new ResetBean();
                        resetBean.checkCode = new ResetBean.Params();
                        resetBean.checkCode.id = 0;
                        resetBean.checkCode.serialCode = RetrievePasswordActivity.content;
                        resetBean.checkCode.codeNumb = verificationValue;
                        resetBean.checkCode.validate = false;
                        resetBean.checkCode.expiryTime = 0;
                        resetBean.checkCode.codeType = 2;
                        resetBean.checkCode.target = parityValue;
                        bundle.putSerializable("checkCode", resetBean);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        // The next screen slides in from the right.
                        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);//从右进入
                    }else{
                        ToastUtils.showShort(RetrievePasswordActivity.this.getApplication(), "验证码错误");
                    }
                } catch (JSONException e) {
                    // An unreadable reply is only logged, with no message shown to the user.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                ToastUtils.showShort(RetrievePasswordActivity.this.getApplication(), "验证失败" + msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so the static field does not keep holding a destroyed activity.
        retrievePasswordActivity = null;//第一个界面
    }
}
