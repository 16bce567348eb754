/*
 * Lists every chat conversation that has at least one message. The list is rebuilt from the chat
 * manager on each resume and each time the fragment becomes visible to the user. Each row shows
 * the other side's nick from EaseUserInfos, or the raw conversation name when no user or nick is
 * found, together with the last message's text and its time. Row taps are passed to whatever
 * listener the host set; with none set, a tap does nothing.
 */
package com.talrovo.huanxin;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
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
 * 会话列表：每个会话显示对方昵称和最后一条消息，点击回调给宿主
 */
public class EaseConversationListFragment extends Fragment {
    /**
     * Owned by this fragment and rebuilt in place by refresh. The adapter and the click handler
     * both read it by position, so they always see the same order.
     */
    private final List<EMConversation> conversationList = new ArrayList<EMConversation>();
    private EaseConversationListItemClickListener listItemClickListener;
    private ConversationAdapter adapter;
    private ListView listView;

    public interface EaseConversationListItemClickListener {
        void onListItemClicked(EMConversation conversation);
    }

    /**
     * Can be set before or after the view exists, because the click handler reads the field only
     * at tap time.
     */
    public void setConversationListItemClickListener(EaseConversationListItemClickListener listener) {
        listItemClickListener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ease_fragment_conversation_list, container, false);
        listView = (ListView) view.findViewById(R.id.list);
        adapter = new ConversationAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (listItemClickListener != null) {
                    listItemClickListener.onListItemClicked(conversationList.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can arrive before onCreateView, while adapter is still null, so
        // refresh is skipped then and onResume loads the list instead.
        if (isVisibleToUser && adapter != null) {
            refresh();
        }
    }

    /**
     * Must run only after onCreateView, because it notifies the adapter created there. The list
     * follows whatever order getAllConversations returns.
     */
    public void refresh() {
        conversationList.clear();
        for (EMConversation conversation : EMChatManager.getInstance().getAllConversations().values()) {
            // Conversations with no last message are dropped here, which is what lets getView read
            // the last message's text and time without a null check.
            if (conversation.getLastMessage() != null) {
                conversationList.add(conversation);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private class ConversationAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return conversationList.size();
        }

        @Override
        public Object getItem(int position) {
            return conversationList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.ease_conversation_item, parent, false);
            }
            EMConversation conversation = conversationList.get(position);
            // Falls back to the raw conversation name when the user is unknown or has no nick. A
            // group id shows as the id unless a nick was stored for it.
            EaseUser user = EaseUserInfos.findUserByHunxin(conversation.getUserName());
            ((TextView) convertView.findViewById(R.id.name)).setText(
                    user != null && user.getNick() != null ? user.getNick() : conversation.getUserName());
            EMMessage last = conversation.getLastMessage();
            ((TextView) convertView.findViewById(R.id.message)).setText(last.getText());
            ((TextView) convertView.findViewById(R.id.time)).setText(
                    new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(last.getMsgTime())));
            return convertView;
        }
    }
}
