/*
 * Shows one contact's profile, taken from the serialized person_info extra: avatar, name, phone,
 * company and duty. From this screen the user can call the number after confirming in a dialog, or
 * open ChatActivity with the contact. initView runs first because it fills userId, userName and
 * the views that onClick and showDialog later read.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.bean.TongxunLuBean;
import com.talrovo.http_api.BSJHttpApi;
import com.talrovo.huanxin.ChatActivity;
import com.talrovo.widget.AlertDialog;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

public class PersionInformationActivity extends Activity implements View.OnClickListener {

    private TextView rtn;
    private RelativeLayout rel_tel;
    private TextView name;
    private TextView account;
    private TextView enterName;
    private TextView phone;
    private TextView department;
    private ImageView head;
    private Button button;
    private int userId;
    private String userName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.persion_information);
        initView();
    }

    private void initView() {
        Intent intent = getIntent();
        // getSerializableExtra returns null when the extra is absent, so the screen needs
        // person_info to be set, or the getter calls that follow throw.
        TongxunLuBean.ContentEntity.DataEntity person_info = (TongxunLuBean.ContentEntity.DataEntity) intent.getSerializableExtra("person_info");
        userId = person_info.getUserId();
        userName = person_info.getUserName();
        head = (ImageView) findViewById(R.id.iv_head);
        String url = person_info.getAvatar();
        boolean isMan = person_info.isGender();
        BitmapUtils bitmapUtils = new BitmapUtils(this);
        // The avatar URL is the relative path appended to bsjUrl2. If loading fails, the topwork
        // drawable is shown instead.
        bitmapUtils.display(head, BSJHttpApi.bsjUrl2 + url, new BitmapLoadCallBack<ImageView>() {
            @Override
            public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
                container.setImageBitmap(bitmap);
            }

            @Override
            public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
                container.setImageResource(R.drawable.topwork);
            }
        });

        name = (TextView) findViewById(R.id.my_account_text);
        account = (TextView) findViewById(R.id.tv_account);
        enterName = (TextView) findViewById(R.id.tv_enterprise_name);
        department = (TextView) findViewById(R.id.tv_department);
        phone = (TextView) findViewById(R.id.tv_phone);
        rel_tel = (RelativeLayout) findViewById(R.id.rel_tel);
        rel_tel.setOnClickListener(this);
        button = (Button) findViewById(R.id.sendDeatil);
        button.setOnClickListener(this);
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);

        name.setText(person_info.getUserName());
        // The phone number fills both the account row and the phone row.
        account.setText(person_info.getPhone());
        enterName.setText(person_info.getCompanyName());
        department.setText(person_info.getDutyName());
        phone.setText(person_info.getPhone());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.rel_tel:
                showDialog();
                break;
            case R.id.sendDeatil:
                // 进入聊天页面即可
                Intent intent = new Intent(this, ChatActivity.class);
                // The chat id is the user id prefixed with dc_; for example, userId 42 gives
                // dc_42.
                intent.putExtra("userId", "dc_" + userId + "");
                intent.putExtra("realname", userName);
                startActivity(intent);
                break;
        }
    }


    public void showDialog() {
        new AlertDialog(this).builder().setTitle("拨打电话").
                setMsg("您是否拨打电话")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The number is read back from the phone TextView, so it is whatever
                        // initView placed there.
                        String phoneNumber = phone.getText().toString().trim();
                        // ACTION_CALL places the call directly instead of opening the dialer, and
                        // Android requires the CALL_PHONE permission for it.
                        Intent myIntentDial = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                        startActivity(myIntentDial);
                        // The profile screen closes as soon as the call is started.
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();

    }
}
