/*
 * Handles phone-number sign-up on one screen and, on success, logs the new account in and opens
 * the chat session. The send-code button asks the server for an SMS code and keeps the returned
 * serial in the static content. The register button starts a chain of asynchronous calls, each
 * started from the previous success callback: code validation, registration, a token check that
 * yields the user id, a profile fetch, and then the chat-SDK login. Input values are copied into
 * the et_*Value fields on click, and the token and profile pass between steps through
 * SharedPreferences rather than arguments. Validation sends the serial saved by the code request,
 * so that request must have returned 200 before register is pressed.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.GetUserBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.CheckMobileAndEmail;
import com.talrovo.utils.LoadingUtils;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.TimeCountUtil;
import com.talrovo.utils.ToastUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.EaseUserInfos;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;

import org.apache.http.entity.StringEntity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener, so onClick dispatches all five clickable views by their
 * id.
 */
public class RegisteredActivity extends Activity implements View.OnClickListener {
    private EditText et_account;
    private EditText et_verification;
    private EditText et_password;
    private Button btn_send_verification;
    private TextView tv_rtn;
    private ImageView iv_error_icon;
    private ImageView iv_error_icon02;
    private Button registered;
    /**
     * Snapshots of the three inputs, taken in onClick. Later network callbacks read these rather
     * than the live EditTexts, so edits made while requests are in flight do not change what is
     * sent.
     */
    private String et_accountValue;
    private String et_passwordValue;
    private String et_verificationValue;
    /**
     * Profile values copied from the detail response in getUserInformation, then written to
     * SharedPreferences.
     */
    private String imId;
    private String provinceName;
    private String cityName;
    private String phone;
    private String birthday;
    private String companyName;
    private boolean gender;
    private String userName;
    private String avatar;
    private LoadingUtils mLoadinDialog;
    private boolean canRegiste;
    private SharedPreferences sp;
    private static final int USER_ID = 1;
    /**
     * Serial returned by the code request, null until one returns code 200. Being static, it is
     * shared by every instance and survives a recreated screen. yanZhengCode sends it to link the
     * typed code to that request.
     */
    private static String content;
    /**
     * Built in initView as "35" followed by one digit for each of thirteen Build fields: that
     * field's length modulo 10. Because the left operand is a String, each digit is appended
     * rather than summed, so the result is always 15 characters. For example, a BRAND of length 6
     * adds "6" and a MODEL of length 12 adds "2". regJinKou sends it as serialCode.
     */
    private String m_szDevIDShort;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.registered);
        initView();
    }

    /**
     * Binds the views, routes clicks to onClick, installs the three watchers and builds
     * m_szDevIDShort. It runs once from onCreate after setContentView, because findViewById needs
     * the inflated layout.
     */
    private void initView() {
        et_account = (EditText) findViewById(R.id.et_account);
        et_verification = (EditText) findViewById(R.id.et_verification);
        et_password = (EditText) findViewById(R.id.et_password);
        btn_send_verification = (Button) findViewById(R.id.btn_send_verification);
        tv_rtn = (TextView) findViewById(R.id.tv_rtn);
        iv_error_icon = (ImageView) findViewById(R.id.iv_error_icon);
        iv_error_icon02 = (ImageView) findViewById(R.id.iv_error_icon02);
        registered = (Button) findViewById(R.id.btn_registered);
        registered.setOnClickListener(this);
        btn_send_verification.setOnClickListener(this);
        iv_error_icon.setOnClickListener(this);
        iv_error_icon02.setOnClickListener(this);
        tv_rtn.setOnClickListener(this);
        //et_account
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // All three watchers repeat this rule, so typing in any field re-evaluates the
                // button. It is enabled only when the trimmed account and password are non-empty
                // and the trimmed code has at least four characters. For example, a filled account
                // and password with code "123" leave it grey and unclickable; typing a fourth
                // digit enables it.
                if (TextUtils.isEmpty(et_account.getText().toString().trim()) ||
                        et_verification.getText().toString().trim().length() < 4 ||
                        TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    // Disabling also replaces the selector background with plain gray, and the
                    // enabled branch restores the selector.
                    registered.setClickable(false);
                    registered.setBackgroundColor(Color.GRAY);
                } else {
                    registered.setClickable(true);
                    registered.setBackgroundResource(R.drawable.login_button_selector);
                }
            }
        });
        et_verification.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same gate as the account watcher, re-checked when the code field changes.
                if (TextUtils.isEmpty(et_account.getText().toString().trim()) ||
                        et_verification.getText().toString().trim().length() < 4 ||
                        TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    registered.setClickable(false);
                    registered.setBackgroundColor(Color.GRAY);
                } else {
                    registered.setClickable(true);
                    registered.setBackgroundResource(R.drawable.login_button_selector);
                }
            }
        });
        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same gate again, re-checked when the password field changes.
                if (TextUtils.isEmpty(et_account.getText().toString().trim()) ||
                        et_verification.getText().toString().trim().length() < 4 ||
                        TextUtils.isEmpty(et_password.getText().toString().trim())) {
                    registered.setClickable(false);
                    registered.setBackgroundColor(Color.GRAY);
                } else {
                    registered.setClickable(true);
                    registered.setBackgroundResource(R.drawable.login_button_selector);
                }
            }
        });

        /**
         * 设备标识
         */
        m_szDevIDShort =       "35" +
                Build.BOARD.length()%10+ Build.BRAND.length()%10 + Build.CPU_ABI.length()%10 + Build.DEVICE.length()%10 +
                Build.DISPLAY.length()%10 + Build.HOST.length()%10 + Build.ID.length()%10 + Build.MANUFACTURER.length()%10 +
                Build.MODEL.length()%10 + Build.PRODUCT.length()%10 + Build.TAGS.length()%10 + Build.TYPE.length()%10 + Build.USER.length()%10;
        Log.i("xxxx000",m_szDevIDShort);
    }

    /**
     * 验证码
     */
    private void yanZhengCode() {
        et_accountValue = et_account.getText().toString();
        HttpUtils http1 = new HttpUtils();
        RequestParams params1 = new RequestParams("UTF-8");
        params1.setContentType("application/json");
        // Apart from serialCode, codeNumb and target, the body fields are constants sent on every
        // call. codeType 1 pairs with the type=1 used when the code was requested.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", 0);
            // The Android JSONObject removes a key that is put with a null value, so serialCode is
            // left out of the body when no code request has succeeded yet.
            jsonObject.put("serialCode", content);
            jsonObject.put("codeNumb", et_verificationValue);
            jsonObject.put("validate", false);
            jsonObject.put("expiryTime", 0);
            jsonObject.put("codeType", 1);
            jsonObject.put("target", et_accountValue);
            String transJson = jsonObject.toString();
            params1.setBodyEntity(new StringEntity(transJson, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        http1.configCurrentHttpCacheExpiry(0);
        http1.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "webapi/checkcode/validate.ashx", params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("yanzheng", responseInfo.result);
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // The server answers with a boolean content; this local variable shadows the
                    // static field inside the callback. Only true moves on to regJinKou; otherwise
                    // the server's message is shown and the chain stops.
                    boolean content = jsonObject.getBoolean("content");
                    if (content) {
                        ToastUtils.showShort(getApplication(), "验证码成功");
                        regJinKou();
                    } else {
                        String message = jsonObject.getString("message");
                        ToastUtils.showShort(getApplication(), message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(getApplication(), "验证失败" + s);
            }
        });

    }

    /**
     * 注册接口
     */
    private void regJinKou() {
        // Reached only after a successful code check. It posts the account snapshot, the plain
        // password, platform 2 and the device id.
        HttpUtils http1 = new HttpUtils();
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userId", 0);
            jsonObject.put("userName", et_accountValue);
            jsonObject.put("password", et_passwordValue);
            jsonObject.put("plantform", 2);
            jsonObject.put("serialCode", m_szDevIDShort);
            String transJson = jsonObject.toString();
            params.setBodyEntity(new StringEntity(transJson, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }
        http1.configCurrentHttpCacheExpiry(10);
        http1.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2 + "webapi/user/register.ashx", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo.result);
                    // The code is read as an int here, while the later calls compare it as a
                    // string. Codes other than 200 and 400 produce no message and end the chain.
                    int i = jsonObject.getInt("code");
                    if (i == 200) {
                        SharedPreferencesUtil.saveSharePreString(getApplication(),"phone",et_accountValue);
                        // Stores a digest of account and password rather than the password itself.
                        // The raw password stays only in et_passwordValue, which huanxinLogin
                        // uses.
                        SharedPreferencesUtil.saveSharePreString(getApplication(),"password",SharedPreferencesUtil.passwordDigest(et_accountValue, et_passwordValue));
                        ToastUtils.showShort(getApplication(), "注册成功");
                        String token = jsonObject.getString("content");
                        // whetherLogin and getUserInformation read this token back and send it as
                        // a header, so it must be written before whetherLogin is called.
                        SharedPreferencesUtil.saveSharePreString(getApplication(),SPNameUtils.TOKEN,token);
                        whetherLogin();
                    } else if (i == 400) {
                        LogUtils.i("zhuce",responseInfo.result);
                        String message = jsonObject.getString("message");
                        ToastUtils.showShort(getApplication(), message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(getApplication(), "注册失败" + s);
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the up-slide animation replaces the default transition of the
        // finishing activity.
        overridePendingTransition(R.anim.anim_in_up, R.anim.anim_out_up);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_rtn:
                tv_rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.iv_error_icon:
                // Clearing the text fires the account watcher, which greys the register button
                // again.
                et_account.setText("");
                break;
            case R.id.iv_error_icon02:
                // Likewise, clearing the password disables the register button through its
                // watcher.
                et_password.setText("");
                break;
            case R.id.btn_registered:
                et_accountValue = et_account.getText().toString();
                // No local check of the code's value happens here: the watchers gate clickability,
                // and the server decides whether the code matches.
                et_verificationValue = et_verification.getText().toString();
                et_passwordValue = et_password.getText().toString();
                yanZhengCode();
                break;
            case R.id.btn_send_verification:
                et_accountValue = et_account.getText().toString();
                if (!et_accountValue.equals("") && et_accountValue != null) {
                    if (CheckMobileAndEmail.isMobileNO(et_accountValue)) {
                        // The countdown on the send button starts before the request is sent, so
                        // it runs whether or not the request succeeds.
                        final TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, btn_send_verification);
                        timeCountUtil.start();
                        HttpUtils http = new HttpUtils();
                        RequestParams params1 = new RequestParams("UTF-8");
                        params1.setContentType("application/json");
                        // The account text is appended to the query unchanged. This GET sends no
                        // body, so params1 is not passed.
                        http.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 + "webapi/checkcode/applay.ashx?type=1&target=" + et_accountValue, null, new RequestCallBack<String>() {
                            @Override
                            public void onSuccess(ResponseInfo<String> responseInfo) {
                                LogUtils.i("ral", responseInfo.result);
                                try {
                                    JSONObject o = new JSONObject(responseInfo.result);
                                    String code = o.getString("code");
                                    // Only code "200" stores the serial. On any other reply,
                                    // content keeps whatever value it held before.
                                    if (code.equals("200")) {
                                        content = o.getString("content");
                                        LogUtils.i("rea", code);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onFailure(HttpException e, String s) {
                                ToastUtils.showShort(getApplicationContext(), s);
                            }
                        });
                    } else {
                        ToastUtils.showShort(this,R.string.user_phone_error);
                    }
                } else {
                    ToastUtils.showShort(getApplicationContext(), R.string.user_phone_null);
                }
                break;
        }
    }

    /**
     * 判断是否登录
     */
    private void whetherLogin() {
        // Confirms the new token by sending it as a header. A "200" reply carries the numeric user
        // id as content, which is saved as an int under UID and passed to getUserInformation.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        String content = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN,"");
        params.setHeader(SPNameUtils.TOKEN,content);
        httpUtils.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2+ "webapi/user/logined.ashx", params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("loginContent",responseInfo.result);
                try {
                    JSONObject jsonObject1 = new JSONObject(responseInfo.result);
                    String code1 = jsonObject1.getString("code");
                    if (code1.equals("200")) {
                        ToastUtils.showShort(getApplication(), "登录成功");
                        String content = jsonObject1.getString("content");
                        LogUtils.i("lobinContent1",content);
                        // Integer.parseInt needs content to be a plain decimal id such as "1024".
                        SharedPreferencesUtil.saveSharePreInt(RegisteredActivity.this, SPNameUtils.UID, Integer.parseInt(content));
                        getUserInformation(content);
                    } else if (code1.equals("400")) {
                        String message = jsonObject1.getString("message");
                        ToastUtils.showShort(getApplication(), message + "");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(getApplicationContext(), "网络异常");
            }
        });



    }
    /**
     * 获取用户信息
     *
     */
    private  void getUserInformation(String content){
        // Fetches the profile for the id that whetherLogin received, again sending the stored
        // token. A cache expiry of 0 keeps a cached reply from being reused.
        HttpUtils httpUtils1 = new HttpUtils();
        httpUtils1.configCurrentHttpCacheExpiry(0);
        RequestParams params1 = new RequestParams("UTF-8");
        params1.setContentType("application/json");
        String content1 = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN,"");
        params1.setHeader(SPNameUtils.TOKEN,content1);
        httpUtils1.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2 +"webapi/user/detail.ashx?id="+content, params1, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                LogUtils.i("hahahaha", responseInfo.result);
                Gson gson = new Gson();
                // Gson maps the whole response body onto GetUserBean, so the profile fields are
                // read from the top level of the reply.
                GetUserBean getUserBean = gson.fromJson(responseInfo.result, GetUserBean.class);
                Log.i(getLocalClassName(),"" + getUserBean.getAvatar());
                imId = getUserBean.getImId();
                provinceName = getUserBean.getProvinceName();
                cityName = getUserBean.getCityName();
                phone = getUserBean.getPhone();
                birthday = getUserBean.getBirthday();
                companyName = getUserBean.getCompanyName();
                gender = getUserBean.isGender();
                userName = getUserBean.getRealName();
                avatar = getUserBean.getAvatar();
                // Registers an EaseUser keyed by the IM id, with the real name as nick and the
                // avatar URL.
                EaseUser eu = new EaseUser(imId);
                eu.setNick(userName);
                eu.setAvatar(avatar);
                EaseUserInfos.addEaseUser(eu);
                LogUtils.i("666666", getUserBean + "--------" + imId + "--------" + provinceName + "-----" + companyName);
                // huanxinLogin reads the IM id back from SPNameUtils.IMID, so these writes must
                // happen before it is called.
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.IMID, imId);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.PRVINCENAME, provinceName);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.CITYNAME, cityName);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.USERPHONE, phone);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.BIRTHDAY, birthday);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.COMPANYNAME, companyName);
                SharedPreferencesUtil.saveSharePreBoolean(RegisteredActivity.this, SPNameUtils.GENDER, gender);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.USERNAME, userName);
                SharedPreferencesUtil.saveSharePreString(RegisteredActivity.this, SPNameUtils.AVATAR, avatar);
                huanxinLogin();
                // The chat login is asynchronous, so the login screen and this one are finished
                // without waiting for its callback.
                LoginActivity.loginActivity.finish();
                RegisteredActivity.this.finish();
            }

            @Override
            public void onFailure(HttpException e, String s) {
                ToastUtils.showShort(getApplicationContext(),  "网络异常");
            }
        });
    }
    /**
     * 环信登录
     */
    private void huanxinLogin() {
        // Logs into the chat SDK with the stored IM id and the raw password typed at sign-up, not
        // the stored digest.
        final String imid = SharedPreferencesUtil.getSharePreString(RegisteredActivity.this, SPNameUtils.IMID, "");
        final String pwd = et_passwordValue;
        SharedPreferencesUtil.getSharePreString(RegisteredActivity.this, SPNameUtils.PHONE, "");
        EMChatManager.getInstance().login(imid, pwd, new EMCallBack() {
            @Override
            public void onSuccess() {
                // Loading groups and conversations is posted to the UI thread with runOnUiThread
                // rather than run inside the SDK callback.
                runOnUiThread(new Runnable() {
                    public void run() {
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();

                        LogUtils.i("chenggong","成功--------");
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {

            }

            @Override
            public void onError(int i, String s) {
                // Failures are only logged, and the user sees no message.
                LogUtils.i("chenggong","失败--------" + i +"-----" + s);
            }
        });

    }
    /**
     * 点击其他区域隐藏软键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent receives only touches that no view consumed, so tapping empty
        // space hides the keyboard of whichever view has focus. When nothing is focused, the
        // keyboard is left as it is.
        InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (focus != null) {
            im.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return super.onTouchEvent(event);
    }
}
