/*
 * Shows the title and body of a pushed notification, read from the JPush notification-title and
 * alert extras of the starting intent, and closes when the return text is tapped. If the intent
 * has no extras, both text views keep the text the layout gives them.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talrovo.baoshijie.R;

import cn.jpush.android.api.JPushInterface;

/**
 * 公告/消息详情
 */
public class AnnouncementNoticeActivity extends Activity {
    private TextView rtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.announcement_notice_activity);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            ((TextView) findViewById(R.id.tv_content)).setText(bundle.getString(JPushInterface.EXTRA_ALERT));
        }
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Turns the return text white just before the screen closes, as the return buttons
                // on the other screens do.
                rtn.setTextColor(Color.WHITE);
                finish();
            }
        });
    }
}
