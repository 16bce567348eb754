/* Stand-in for the Easemob SDK's EMMessage: one text message. */
package com.easemob.chat;

public class EMMessage {
    public enum Direct {
        SEND, RECEIVE
    }

    private final String from;
    private final String to;
    private final String text;
    private final long msgTime;
    public Direct direct = Direct.SEND;

    EMMessage(String from, String to, String text, long msgTime) {
        this.from = from;
        this.to = to;
        this.text = text;
        this.msgTime = msgTime;
    }

    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(EMChatManager.getInstance().getCurrentUser(), to, text, System.currentTimeMillis());
    }

    EMMessage copyAs(Direct direct) {
        EMMessage copy = new EMMessage(from, to, text, msgTime);
        copy.direct = direct;
        return copy;
    }

    public String getFrom() { return from; }
    public String getTo() { return to; }
    /**
     * The SDK's EMMessage has no getText; its text is read from the TextMessageBody that getBody()
     * returns.
     */
    public String getText() { return text; }
    public long getMsgTime() { return msgTime; }
}
