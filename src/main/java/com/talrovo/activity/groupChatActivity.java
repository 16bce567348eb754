/*
 * Shows the names of all groups the Easemob group manager holds, as a plain text list. The list is
 * reloaded in every onResume, so a group created on the new-group screen appears on return.
 * Tapping a row opens ChatActivity with the group's id as userId and its name as realname. The
 * new-group text opens NewGroupActivity, and the return text closes the screen.
 */
package com.talrovo.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.talrovo.baoshijie.R;
import com.talrovo.huanxin.ChatActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 群聊列表
 */
public class groupChatActivity extends Activity implements View.OnClickListener {
    private TextView rtn;
    /**
     * Filled in onResume. The item listener looks it up by list position, which only lines up
     * because the adapter's names are built from this list in the same order.
     */
    private List<EMGroup> groups;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_chat_activity);
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        findViewById(R.id.tv_new_group).setOnClickListener(this);
        ListView lv = (ListView) findViewById(R.id.lv);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(groupChatActivity.this, ChatActivity.class);
                intent.putExtra("userId", groups.get(position).getGroupId());
                intent.putExtra("realname", groups.get(position).getGroupName());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on each resume, and a new adapter is built from the fresh names, so the rows and
        // this list always come from the same call.
        groups = EMGroupManager.getInstance().getAllGroups();
        List<String> names = new ArrayList<String>();
        for (EMGroup group : groups) {
            names.add(group.getGroupName());
        }
        ((ListView) findViewById(R.id.lv)).setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.tv_new_group:
                startActivity(new Intent(this, NewGroupActivity.class));
                break;
        }
    }
}
