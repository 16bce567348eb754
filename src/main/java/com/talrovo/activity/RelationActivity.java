/*
 * Lets a logged-in user link their account to a company by entering the company name and its
 * unique code. onCreate reads the stored phone number once, and the relation button then checks
 * the stored UID. A UID of 0 opens a dialog that offers to log in. Any other UID goes to
 * getRelation, which validates both fields and sends a GET request carrying the phone, name and
 * code. A server reply of "1" shows a success toast and a closing dialog, "-1" shows a
 * verification failure, and any other reply gives no feedback.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.utils.LogUtils;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.utils.ToastUtils;
import com.talrovo.widget.AlertDialog;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

//公司关联

public class RelationActivity extends Activity implements OnClickListener {

    private TextView tv_rtn;
    private EditText et_enter_name;
    private EditText et_enter_code;
    private Button btn_relation;
    private String phone;
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.relation_company);
        // The phone is read only here, with an empty-string default when nothing is stored, and is
        // later sent as Uname. A login that happens after this screen is created is not seen until
        // the activity is recreated.
        phone =  SharedPreferencesUtil.getSharePreString(this, "phone", "");
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        btn_relation = (Button) findViewById(R.id.btn_relation);
        tv_rtn = (TextView) findViewById(R.id.tv_rtn);
        et_enter_name = (EditText)findViewById(R.id.et_enter_name);
        et_enter_code = (EditText)findViewById(R.id.et_enter_code);
        tv_rtn.setOnClickListener(this);
        btn_relation.setOnClickListener(this);
    }

    /**
     * 点击监听
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                // The back text is turned white just before the screen finishes.
                tv_rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.btn_relation:
                // A UID of 0 covers both a stored 0 and a missing entry, since 0 is also the
                // default; either case counts as not logged in.
                int uid = SharedPreferencesUtil.getSharePreInt(this, SPNameUtils.UID, 0);
                if(uid == 0){
                    showDialog1();
                }else{
                    getRelation();
                }
                break;
            default:
                break;
        }
    }
    /**
     * 公司关联接口
     */
    private void getRelation(){
        // Both values are trimmed, so input made only of spaces counts as empty. The name is
        // checked before the code, so only one toast appears per tap.
        final String company_name= et_enter_name.getText().toString().trim();
        final String company_code= et_enter_code.getText().toString().trim();
        if(company_name.equals("")){
            ToastUtils.showShort(getApplicationContext(), "请输入公司名称");
        }else if(company_code.equals("")){
            ToastUtils.showShort(getApplicationContext(), "请输入公司唯一码");
        }else{
            // The 5000 passed to HttpUtils is a timeout in milliseconds. The 4000 ms cache expiry
            // lets an identical GET repeated within that window be answered from the xUtils cache.
            HttpUtils http = new HttpUtils(5000);
            http.configCurrentHttpCacheExpiry(4000);
            // All three values go into the query string with UTF-8 encoding, so Chinese company
            // names survive in the URL.
            RequestParams params = new RequestParams("UTF-8");
            params.addQueryStringParameter("Uname", phone);
            params.addQueryStringParameter("CName", company_name);
            params.addQueryStringParameter("CID", company_code);
            http.send(HttpRequest.HttpMethod.GET,
                    BSJHttpApi.bsjUrl + "AppApi/Company/relation.aspx", params,
                    new RequestCallBack<String>() {
                        @Override
                        public void onFailure(HttpException error, String msg) {
                            // Any transport failure ends in this one toast, with no retry.
                            ToastUtils.showShort(getApplicationContext(), "网络异常");
                        }
                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            LogUtils.i("registeredActivity", responseInfo.result);
                            // The raw body is compared as an exact string, so a reply such as " 1"
                            // or a JSON object matches neither branch and shows nothing.
                            if("1".equals(responseInfo.result)){
                                ToastUtils.showShort(getApplicationContext(), "关联成功");
                                // 界面已关闭时不再弹出对话框
                                if (!isFinishing()) {
                                    showDialog();
                                }
                            }else if("-1".equals(responseInfo.result)){
                                ToastUtils.showShort(getApplicationContext(), "验证失败");
                            }
                        }


                    });

        }
    }
    /**
     * Builds a dialog that is set as not cancelable and has a single button, which closes this
     * screen.
     */
    public void showDialog(){
        new AlertDialog(this).builder()
                .setMsg("签到成功").setCancelable(false)
                .setNegativeButton("确定", new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                } ).show();
    }
    /*
     * 判断是否登录的dialog
     */
    public void showDialog1(){
        // Confirm starts LoginActivity with a slide animation and finishes this screen, so leaving
        // the login screen does not return here. The cancel handler does nothing on its own.
        new AlertDialog(this).builder().setTitle("退出当前账号")
                .setMsg("您还未登录，是否登录").setPositiveButton("确认", new OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(RelationActivity.this,LoginActivity.class));
                overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                finish();
            }
        }).setNegativeButton("取消", new OnClickListener() {
            @Override
            public void onClick(View v) {
                return;
            }
        }).show();
    }
}
