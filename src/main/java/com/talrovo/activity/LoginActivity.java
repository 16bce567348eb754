/*
 * Signs a user in through three chained HTTP calls and then a chat SDK login. A click on the login
 * button reads and stores the phone and password, validates them, and has relLogin post the
 * credentials with a device serial. A 200 reply yields a token saved under TOKEN. whetherLogin
 * sends that token back to get the numeric user id. getUserInformation then fetches the profile by
 * that id, caches it in shared preferences and EaseUserInfos, starts huanxinLogin and finishes the
 * activity. One loading dialog, created in relLogin, stays up across these callbacks and is
 * dismissed on their error branches or after the profile is saved.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.GetUserBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.CheckMobileAndEmail;
import com.talrovo.utils.LoadingDialogUtil;
import com.talrovo.utils.LoadingUtils;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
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

public class LoginActivity extends Activity implements View.OnClickListener {
    private Button btn_login;
    private EditText et_username, et_password;
    /**
     * Captured on each login click; passwordValue is read again at the end of the chain by
     * huanxinLogin as the chat password, so it has to stay set until then.
     */
    private String et_usernameValue, passwordValue;
    private SharedPreferences sp;
    private static Context mContext;
    private RelativeLayout rel_password;
    /**
     * Replaced by a new dialog on every relLogin call and dismissed from the network callbacks,
     * never from onClick itself.
     */
    private LoadingUtils mLoadinDialog;
    private LoadingDialogUtil load;
    private ImageView iv_error_icon, iv_error_icon02;
    private LinearLayout tv_registered;
    private String m_szDevIDShort;// 设备id
    private String name;
    private String pass;
    private String imId;
    private String provinceName;
    private String cityName;
    private String phone;
    private String birthday;

    /**
     * Points at the live instance from onCreate until onDestroy clears it, and is null when no
     * login screen exists.
     */
    public static LoginActivity loginActivity ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);
        initView();
        loginActivity  = this;
    }
    private void initView() {
        btn_login = (Button) findViewById(R.id.btn_login);
        tv_registered = (LinearLayout) findViewById(R.id.tv_registered);
        rel_password = (RelativeLayout) findViewById(R.id.rel_password);

        et_username = (EditText) findViewById(R.id.et_username);
        et_password = (EditText) findViewById(R.id.et_password);

         //获取存入的手机号码
        String phone = SharedPreferencesUtil.getSharePreString(this, SPNameUtils.PHONE, "");
        et_username.setText(phone);

        iv_error_icon = (ImageView) findViewById(R.id.iv_error_icon);
        iv_error_icon02 = (ImageView) findViewById(R.id.iv_error_icon02);

        btn_login.setOnClickListener(this);
        tv_registered.setOnClickListener(this);
        rel_password.setOnClickListener(this);
        iv_error_icon.setOnClickListener(this);
        iv_error_icon02.setOnClickListener(this);

        // The watcher is added after the saved phone is set, so that prefill does not trigger it.
        // Any later change to the username, including the clear icon, empties the password field.
        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                et_password.setText(null);
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Builds a 15-character id: "35" followed by 13 digits, each the length of one Build
        // string mod 10. For example, a 3-character BOARD adds the digit 3 and a 12-character
        // MODEL adds 2. Only lengths count, so devices whose fields have equal lengths get the
        // same id.
        m_szDevIDShort = "35" + (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                (Build.DISPLAY.length() % 10) + (Build.HOST.length() % 10) + (Build.ID.length() % 10) + (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                (Build.PRODUCT.length() % 10) + (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10) + (Build.USER.length() % 10);
        Log.i("xxxx000", m_szDevIDShort);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:// 登录
                // Both inputs are trimmed, so surrounding spaces are never sent or stored.
                et_usernameValue = et_username.getText().toString().trim();
                passwordValue = et_password.getText().toString().trim();
                // The phone and a passwordDigest value are saved before the checks below run. The
                // next launch therefore prefills whatever was last submitted, even if it was
                // rejected.
                SharedPreferencesUtil.saveSharePreString(this, SPNameUtils.PHONE, et_usernameValue);
                SharedPreferencesUtil.saveSharePreString(this, SPNameUtils.PWD, SharedPreferencesUtil.passwordDigest(et_usernameValue, passwordValue));
                // The checks run in order (empty phone, phone format, empty password), and the
                // first failure shows its toast and leaves the switch without any request.
                if (et_usernameValue.equals("")) {
                    Toast.makeText(this, R.string.user_phone_null,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!CheckMobileAndEmail.isMobileNO(et_usernameValue)) {
                    Toast.makeText(this, R.string.user_phone_error,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                if (passwordValue.equals("")) {
                    Toast.makeText(this, R.string.user_password_null,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                relLogin();
                break;
            case R.id.iv_error_icon:// 删除用户名

                // Clearing the username also clears the password through the text watcher.
                et_username.setText("");
                break;
            case R.id.tv_registered:// 注册
                startActivity(new Intent(this, RegisteredActivity.class));
                overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.rel_password:// 找回密码
                startActivity(new Intent(this, RetrievePasswordActivity.class));
                overridePendingTransition(R.anim.anim_in,R.anim.anim_out);
                break;
            case R.id.iv_error_icon02:// 显示密码

                // Makes the password readable; nothing in this class switches it back to hidden.
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                break;
        }
    }

    /**
     * Shows the loading dialog and POSTs a JSON body to the login endpoint. The body carries a
     * fixed userId of 0, the typed phone and password, a plantform value of 2 and the device
     * serial from initView.
     */
    private void relLogin() {
        mLoadinDialog = new LoadingUtils(this);
        mLoadinDialog.show();

        HttpUtils http1 = new HttpUtils();
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        JSONObject jsonObject = new JSONObject();
        // A JSON or charset failure is only printed, and the request below is still sent.
        try {
            jsonObject.put("userId", 0);
            jsonObject.put("userName", et_usernameValue);
            jsonObject.put("password", passwordValue);
            jsonObject.put("plantform", 2);
            jsonObject.put("serialCode", m_szDevIDShort);

            String transJson = jsonObject.toString();
            params.setBodyEntity(new StringEntity(transJson, "UTF-8"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (java.nio.charset.UnsupportedCharsetException e) {
            e.printStackTrace();
        }

        // An expiry of 0 makes xUtils fetch fresh rather than answer from its cache.
        http1.configCurrentHttpCacheExpiry(0);
        http1.send(HttpRequest.HttpMethod.POST, BSJHttpApi.bsjUrl2+"webapi/user/login.ashx", params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(responseInfo.result);
                    // The status is read as an int here; a missing or non-numeric code throws
                    // JSONException and lands in the "登录失败" branch.
                    int code = jsonObject.getInt("code");
                    // 响应内容含token，只记录状态码
                    LogUtils.i("login", String.valueOf(code));
                    if (code == 200) {
                        // On success, content holds the token. It is stored under TOKEN, where
                        // whetherLogin and getUserInformation read it back as a request header.
                        String token = jsonObject.getString("content");
                        SharedPreferencesUtil.saveSharePreString(getApplication(), SPNameUtils.TOKEN,token);
                        // The dialog is deliberately left showing while the next call runs.
                        whetherLogin();

                    } else {
                        // Any non-200 code shows the server's own message and ends the flow.
                        String message = jsonObject.getString("message");
                        ToastUtils.showShort(getApplication(), message);
                        mLoadinDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getApplication(), "登录失败");
                    mLoadinDialog.dismiss();
                }
            }
             @Override
            public void onFailure(HttpException e, String arg1) {
                ToastUtils.showShort(getApplication(), "网络异常");
                mLoadinDialog.dismiss();
            }
        });
    }
	@Override
	public boolean onTouchEvent(MotionEvent event) {
	        // Touches that reach the activity (those no child view consumed) hide the soft
	        // keyboard of whichever view has focus.
	        InputMethodManager im=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
	        View focus = getCurrentFocus();
	        if (focus != null) {
	            im.hideSoftInputFromWindow(focus.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	        }
	        return super.onTouchEvent(event);
	}

    /*
     * *** 調用接口，傳遞token值，伺服器驗證
     * **********获取到服务器的数据用 responseInfo.result
     */
    private void whetherLogin() {
        // Second step: it GETs the logined endpoint with the stored token in a header named by
        // SPNameUtils.TOKEN. Here the code is read as a string, so a numeric 200 in the JSON still
        // compares equal to "200".
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        String content = SharedPreferencesUtil.getSharePreString(getApplication(), SPNameUtils.TOKEN, "");
        params.setHeader(SPNameUtils.TOKEN, content);
        httpUtils.send(HttpRequest.HttpMethod.GET, BSJHttpApi.bsjUrl2+"webapi/user/logined.ashx", params, new RequestCallBack<String>() {

            @Override
            public void onFailure(HttpException arg0, String arg1) {
                ToastUtils.showShort(getApplicationContext(), "网络异常");
                mLoadinDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {

                LogUtils.i("loginContent", arg0.result);
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(arg0.result);
                    String code1 = jsonObject1.getString("code");
                    if (code1.equals("200")) { // 登陆成功
                        String content = jsonObject1.getString("content");
                        LogUtils.i("lobinContent1", content);

                        // content is the user id as decimal text. It is parsed to an int for UID
                        // and passed on unchanged as the profile query id.
                        SharedPreferencesUtil.saveSharePreInt(LoginActivity.this, SPNameUtils.UID, Integer.parseInt(content));

                        getUserInformation(content);

                    } else if (code1.equals("400")) { // 未登录
                        String message = jsonObject1.getString("message");
                        ToastUtils.showShort(getApplication(), "" + message);
                        mLoadinDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showShort(getApplication(), "登录失败");
                    mLoadinDialog.dismiss();
                }
            }
        });
    }

    // 根据ID获取用户信息
    private void getUserInformation(String content) {
        HttpUtils httpUtils = new HttpUtils();
        httpUtils.configCurrentHttpCacheExpiry(0);
        RequestParams params = new RequestParams("UTF-8");
        params.setContentType("application/json");
        String content1 = SharedPreferencesUtil
                .getSharePreString(getApplication(), SPNameUtils.TOKEN, "");
        params.setHeader(SPNameUtils.TOKEN, content1);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                BSJHttpApi.bsjUrl2+"webapi/user/detail.ashx?id=" + content, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onFailure(HttpException arg0, String arg1) {
                        ToastUtils
                                .showShort(getApplicationContext(), "网络异常");
                        mLoadinDialog.dismiss();
                    }

                    @Override
                    public void onSuccess(ResponseInfo<String> arg0) {
                        LogUtils.i("hahahaha", arg0.result);
                        Gson gson = new Gson();
                        // Gson maps the whole response body directly onto GetUserBean, not a
                        // code/content wrapper.
                        GetUserBean getUserBean = gson.fromJson(arg0.result,
                                GetUserBean.class);
                        Log.i(getLocalClassName(), "" + getUserBean.getAvatar());
                        String imId = getUserBean.getImId();
                        String provinceName = getUserBean.getProvinceName();
                        String cityName = getUserBean.getCityName();
                        String phone = getUserBean.getPhone();
                        String birthday = getUserBean.getBirthday();
                        String companyName = getUserBean.getCompanyName();
                        boolean gender = getUserBean.isGender();
                        String userName = getUserBean.getRealName();
                       String avatar = getUserBean.getAvatar();


                        // Registers the chat user keyed by imId with the real name and avatar.
                        // MainActivity later looks conversation partners up in this same
                        // EaseUserInfos cache to show a nickname.
                        EaseUser eu = new EaseUser(imId);
                        eu.setNick(userName);
                        eu.setAvatar(avatar);
                        EaseUserInfos.addEaseUser(eu);

                        LogUtils.i("666666", getUserBean + "--------" + imId
                                + "--------" + provinceName + "-----"
                                + companyName);
                        // IMID must be saved before huanxinLogin runs, because that method reads
                        // it back from preferences.
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.IMID ,imId);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.PRVINCENAME ,provinceName);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.CITYNAME ,cityName);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.USERPHONE, phone);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.BIRTHDAY, birthday);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.COMPANYNAME, companyName);
                        SharedPreferencesUtil.saveSharePreBoolean(LoginActivity.this,SPNameUtils.GENDER, gender);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.USERNAME, userName);
                        SharedPreferencesUtil.saveSharePreString(LoginActivity.this,SPNameUtils.AVATAR, avatar);
                        ToastUtils.showShort(
                                LoginActivity.this.getApplication(), "登录成功");
                        // The chat login is asynchronous, so the dialog closes and the activity
                        // finishes without waiting for its result.
                        huanxinLogin();
                        mLoadinDialog.dismiss();
                        finish();
                    }
                });
    }

    //******************环信登陆***********************
    private void huanxinLogin() {
        String imid = SharedPreferencesUtil.getSharePreString(this,SPNameUtils.IMID ,"");
        String pwd = passwordValue;
        String phone = SharedPreferencesUtil.getSharePreString(this,SPNameUtils.PHONE ,"");

        EMChatManager.getInstance().login(imid,pwd, new EMCallBack() {

            @Override
            public void onSuccess() {
                // 登录成功后加载群组和会话
                LoginActivity.this.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {

                        // Loads the groups and conversations into the SDK so the conversation list
                        // has data after login.
                        EMGroupManager.getInstance().loadAllGroups();
                        EMChatManager.getInstance().loadAllConversations();
                        LogUtils.i("chenggong","成功--------");

                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {

            }

            @Override
            public void onError(int code, String message) {
                // A chat login failure is only logged; the user sees no message, and the activity
                // has already finished.
                LogUtils.i("chenggong","失败--------" + code+"-----"+message);

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loginActivity = null;
    }
}
