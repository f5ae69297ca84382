// Stand-in for RongCloud IM's Message: a message sent to a target (here a chat room) with its content.
package io.rong.imlib.model;

public class Message {
    private String targetId;
    private MessageContent content;

    public static Message obtain(String targetId, MessageContent content) {
        Message message = new Message();
        message.targetId = targetId;
        message.content = content;
        return message;
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }
}
