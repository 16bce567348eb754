/*
 * Settings screen that sends a back label and three rows through one click handler. The password
 * row and the sign-out row both depend on login state, which is the stored user id; an id of 0
 * leads to a login prompt instead of the password screen. Confirming sign-out empties four
 * preference files, logs out of the chat service and closes the screen, so later reads of those
 * values return their defaults.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talrovo.baoshijie.R;
import com.talrovo.utils.SPNameUtils;
import com.talrovo.utils.SharedPreferencesUtil;
import com.talrovo.widget.AlertDialog;
import com.easemob.chat.EMChatManager;

public class SettingActivity extends Activity implements OnClickListener {
	private TextView rtn; // 返回
	private RelativeLayout rel_privacy; // 修改密码
	private RelativeLayout rel_about; // 关于我们
	private RelativeLayout rel_exit; // 退出登陆
	private RelativeLayout rel_message_notification; // 消息通知
	private RelativeLayout rel_general_purpose;// 通用
	private RelativeLayout rel_account_protect; // 账号保护

	Dialog dialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		initView();
	}

	private void initView() {

		rtn = (TextView) findViewById(R.id.tv_rtn);
		rtn.setOnClickListener(this);
		rel_privacy = (RelativeLayout) findViewById(R.id.rel_privacy);
		rel_about = (RelativeLayout) findViewById(R.id.rel_about);
		rel_exit = (RelativeLayout) findViewById(R.id.rel_exit);
		rel_privacy.setOnClickListener(this);
		rel_about.setOnClickListener(this);
		rel_exit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.tv_rtn:
			rtn.setTextColor(Color.WHITE);
			finish();
			break;
		case R.id.rel_privacy:
			// 0 is the default when no id is stored, and it is also read as "not logged in", so a
			// cleared preference file leads to showDialog1.
			int uid = SharedPreferencesUtil.getSharePreInt(SettingActivity.this,SPNameUtils.UID,0);
			if(uid==0){
				showDialog1();
			} else{
				Intent intent2 = new Intent(SettingActivity.this,ChangePwdActivity.class);
				startActivity(intent2);
			}

			break;
		case R.id.rel_about:
			startActivity(new Intent(SettingActivity.this, AboutUsTwoActivity.class));
			// This is called right after startActivity so the about screen opens with the
			// anim_in/anim_out pair instead of the default transition.
			overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
			break;
		case R.id.rel_exit:
			showDialog();
			break;
		}
	}
	/*
	 * 对话框
	 */
	public void showDialog() {
		// Confirming clears each whole preference file named by UID, TOKEN, IMID and AVATAR, not
		// single keys, then logs out of the chat service and finishes. Cancelling runs an empty
		// listener.
		new AlertDialog(SettingActivity.this).builder().setTitle("退出当前账号")
				.setMsg("您是否退出登录")
				.setPositiveButton("确认退出", new OnClickListener() {
					@Override
					public void onClick(View v) {
						/*
						 * 清除sharePreference数据
						 */
						SharedPreferences preferences = getSharedPreferences(SPNameUtils.UID, MODE_PRIVATE);
						SharedPreferences preferences2 = getSharedPreferences(SPNameUtils.TOKEN, MODE_PRIVATE);
						SharedPreferences preferences3 = getSharedPreferences(SPNameUtils.IMID,MODE_PRIVATE);
						SharedPreferences preferences4= getSharedPreferences(SPNameUtils.AVATAR,MODE_PRIVATE);
						// commit() writes synchronously, so each file is already empty before the
						// logout call and finish() run.
						Editor editor = preferences.edit();
						editor.clear();
						editor.commit();

						Editor editor2 = preferences2.edit();
						editor2.clear();
						editor2.commit();

						Editor editor3 = preferences3.edit();
						editor3.clear();
						editor3.commit();

						Editor editor4 = preferences4.edit();
						editor4.clear();
						editor4.commit();
						//退出环信登录
						EMChatManager.getInstance().logout(true);
						finish();
					}
				}).setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		}).show();

	}

	public void showDialog1() {
		// The title speaks of signing out, but the message asks the user to log in. Confirming
		// opens LoginActivity with the about row's transition and finishes this screen, so leaving
		// the login screen does not return here.
		new AlertDialog(SettingActivity.this).builder().setTitle("退出当前账号")
				.setMsg("您还未登录，是否登录")
				.setPositiveButton("确认", new OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(SettingActivity.this, LoginActivity.class);
						startActivity(intent);
						SettingActivity.this.overridePendingTransition(R.anim.anim_in, R.anim.anim_out);
						finish();
					}
				}).setNegativeButton("取消", new OnClickListener() {
			@Override
			public void onClick(View v) {
		}
		}).show();

	}

	
}
