/*
 * Menu screen with a return button and two entries. The add entry opens the company directory only
 * when a nonzero user id is stored. Otherwise it shows a dialog that offers to go to the login
 * screen. The group chat entry opens directly, with no login check.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.widget.AlertDialog;

public class CommunicationRecordActivity extends Activity implements View.OnClickListener{
    private RelativeLayout iv_add;
    private RelativeLayout groupChat;
    private TextView rtn;
    Dialog dialog ;
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.communication_record_activity);
        phone = SharedPreferencesUtil.getSharePreString(this, "phone", "");
        initView();
    }

    private void initView() {

        iv_add  = (RelativeLayout)findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        rtn = (TextView)findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        groupChat = (RelativeLayout)findViewById(R.id.rel_group_chat);
        groupChat.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.iv_add:
                // A stored uid of 0 counts as not logged in, and 0 is also what comes back when no
                // uid has been saved.
                int uid = SharedPreferencesUtil.getSharePreInt(CommunicationRecordActivity.this, SPNameUtils.UID, 0);

                if(uid == 0){
                    showDialog();
                }else{
                    Intent intent = new Intent(this, CompanyDirectoryActivity.class);
                    startActivity(intent);
                }
                    break;
            case R.id.rel_group_chat:
                // This entry has no uid check, unlike the add entry.
                Intent intent = new Intent(this, groupChatActivity.class);
                startActivity(intent);
                break;
        }
    }
    public void showDialog(){
        // Confirm opens login and finishes this screen, so going back from login does not return
        // here. The cancel listener itself does nothing.
        new AlertDialog(this).builder().setTitle("退出当前账号").setMsg("您还未登录，是否登录")
                .setPositiveButton("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(CommunicationRecordActivity.this, LoginActivity.class);
                        startActivity(intent);
                        // The transition override comes right after startActivity, so it applies
                        // to the switch to the login screen.
                        overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
                        finish();
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }).show();
    }
}
