// Stand-in for RongCloud IM's Message: a received message with its content.
package io.rong.imlib.model;

public class Message {
    private MessageContent content;

    public Message(MessageContent content) {
        this.content = content;
    }

    public MessageContent getContent() {
        return content;
    }
}
