/*
 * Stand-in for the Easemob SDK's EMChatManager (a chat service with sign-in, not had here), kept
 * in memory for the process: sign-in refuses an empty user or password, and a text sent to a user
 * or to one of the signed-in user's groups lands in the sender's conversation and, as received,
 * in each receiver's.
 */
package com.easemob.chat;

import com.easemob.EMCallBack;
import com.easemob.EMConnectionListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMChatManager {
    private static final EMChatManager instance = new EMChatManager();
    private final Map<String, Map<String, EMConversation>> conversations = new HashMap<String, Map<String, EMConversation>>();
    private final List<EMConnectionListener> listeners = new ArrayList<EMConnectionListener>();
    private String currentUser;

    public static EMChatManager getInstance() {
        return instance;
    }

    /**
     * Unlike the SDK, which checks the pair with the chat server and answers on another thread,
     * this stub accepts any non-empty user and password and calls back at once on the calling
     * thread.
     */
    public void login(String user, String password, EMCallBack callBack) {
        if (user == null || user.isEmpty() || password == null || password.isEmpty()) {
            callBack.onError(-1005, "invalid user name or password");
            return;
        }
        synchronized (this) {
            currentUser = user;
        }
        for (EMConnectionListener listener : new ArrayList<EMConnectionListener>(listeners)) {
            listener.onConnected();
        }
        callBack.onSuccess();
    }

    /**
     * unbindToken is ignored, as this stub keeps no push token.
     */
    public synchronized void logout(boolean unbindToken) {
        currentUser = null;
    }

    public synchronized String getCurrentUser() {
        return currentUser;
    }

    public synchronized void addConnectionListener(EMConnectionListener listener) {
        listeners.add(listener);
    }

    public synchronized void removeConnectionListener(EMConnectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * Empty: conversations live only in memory here, while the SDK loads them from its local
     * store.
     */
    public void loadAllConversations() {
    }

    public synchronized Map<String, EMConversation> getAllConversations() {
        if (currentUser == null) {
            return new LinkedHashMap<String, EMConversation>();
        }
        return new LinkedHashMap<String, EMConversation>(conversationsOf(currentUser));
    }

    public synchronized EMConversation getConversation(String userName) {
        return conversationOf(currentUser, userName, EMGroupManager.getInstance().getGroup(userName) != null);
    }

    public synchronized void sendMessage(EMMessage message) {
        if (currentUser == null) {
            throw new IllegalStateException("not signed in");
        }
        EMGroup group = EMGroupManager.getInstance().getGroup(message.getTo());
        conversationOf(currentUser, message.getTo(), group != null).messages.add(message.copyAs(EMMessage.Direct.SEND));
        if (group == null) {
            conversationOf(message.getTo(), currentUser, false).messages.add(message.copyAs(EMMessage.Direct.RECEIVE));
            return;
        }
        for (String member : group.members) {
            if (!member.equals(currentUser)) {
                conversationOf(member, group.groupId, true).messages.add(message.copyAs(EMMessage.Direct.RECEIVE));
            }
        }
    }

    private Map<String, EMConversation> conversationsOf(String owner) {
        Map<String, EMConversation> map = conversations.get(owner);
        if (map == null) {
            map = new LinkedHashMap<String, EMConversation>();
            conversations.put(owner, map);
        }
        return map;
    }

    private EMConversation conversationOf(String owner, String peer, boolean group) {
        Map<String, EMConversation> map = conversationsOf(owner);
        EMConversation conversation = map.get(peer);
        if (conversation == null) {
            conversation = new EMConversation(peer, group);
            map.put(peer, conversation);
        }
        return conversation;
    }
}
