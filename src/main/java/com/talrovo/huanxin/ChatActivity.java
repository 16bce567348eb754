/*
 * Runs one chat screen for the conversation named by the userId extra, which may be a user id or a
 * group id. On create it stores the realname extra as the nick for that id in EaseUserInfos, shows
 * the name as the title, and loads the conversation's messages. Sending non-blank text creates a
 * text message for the id, sends it through the chat manager, clears the input, and reloads the
 * list. The adapter draws sent and received messages with separate row layouts. Tapping a received
 * message's avatar opens that sender's detail screen.
 */
package com.talrovo.huanxin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.easeui.domain.EaseUser;
import com.easemob.easeui.domain.EaseUserInfos;
import com.talrovo.baoshijie.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 聊天界面：显示与一个用户（或群组）的消息，发送文字消息
 */
public class ChatActivity extends Activity implements View.OnClickListener {
    private String toChatUsername;
    private EditText et_sendmessage;
    private TextView rtn;
    private MessageAdapter adapter;
    /**
     * refresh points this at the conversation's message list, and the adapter reads whatever list
     * the field currently holds.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);
        toChatUsername = getIntent().getStringExtra("userId");
        String realname = getIntent().getStringExtra("realname");
        EaseUser user = new EaseUser(toChatUsername);
        user.setNick(realname);
        // A null realname is stored as a null nick, and the title then shows empty text.
        EaseUserInfos.addEaseUser(user);
        ((TextView) findViewById(R.id.title)).setText(realname);
        rtn = (TextView) findViewById(R.id.tv_rtn);
        rtn.setOnClickListener(this);
        et_sendmessage = (EditText) findViewById(R.id.et_sendmessage);
        findViewById(R.id.btn_send).setOnClickListener(this);
        adapter = new MessageAdapter();
        ((ListView) findViewById(R.id.message_list)).setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        EMConversation conversation = EMChatManager.getInstance().getConversation(toChatUsername);
        messages = conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_rtn:
                rtn.setTextColor(Color.WHITE);
                finish();
                break;
            case R.id.btn_send:
                String content = et_sendmessage.getText().toString().trim();
                // Text that is empty after trimming sends nothing and leaves the field as it is.
                // For example, three spaces are ignored.
                if (content.length() > 0) {
                    EMChatManager.getInstance().sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
                    et_sendmessage.setText("");
                    // Reloading right after sending puts the new message in the list at once.
                    refresh();
                }
                break;
        }
    }

    private class MessageAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public Object getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Two view types keep recycled rows in their own layout: a sent row is reused only for
         * sent messages, and a received row only for received ones. This keeps the layout chosen
         * at inflate time correct.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getItemViewType(int position) {
            // Returns 0 for sent and 1 for received. Any new value must stay below
            // getViewTypeCount.
            return messages.get(position).direct == EMMessage.Direct.SEND ? 0 : 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final EMMessage message = messages.get(position);
            boolean sent = message.direct == EMMessage.Direct.SEND;
            if (convertView == null) {
                convertView = View.inflate(ChatActivity.this,
                        sent ? R.layout.ease_row_sent_message : R.layout.ease_row_received_message, null);
            }
            ((TextView) convertView.findViewById(R.id.tv_chatcontent)).setText(message.getText());
            ((TextView) convertView.findViewById(R.id.timestamp)).setText(
                    new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(message.getMsgTime())));
            View head = convertView.findViewById(R.id.iv_userhead);
            // Only received rows get an avatar listener. Because view types keep sent rows apart,
            // a sent row never inherits one. A reused received row gets a fresh listener bound to
            // its current message's sender.
            if (!sent) {
                head.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(ChatActivity.this, UserDeatilActivity.class);
                        intent.putExtra("userId", message.getFrom());
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }
    }
}
