/* Stand-in for the Easemob SDK's EMConversation: the messages with one user or group. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    private final String userName;
    private final boolean group;
    final List<EMMessage> messages = new ArrayList<EMMessage>();

    EMConversation(String userName, boolean group) {
        this.userName = userName;
        this.group = group;
    }

    public String getUserName() { return userName; }
    public boolean isGroup() { return group; }
    public List<EMMessage> getAllMessages() { return new ArrayList<EMMessage>(messages); }

    public EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }
}
