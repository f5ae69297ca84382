// Stand-in for RongCloud IM's TextMessage: text content with an extra field.
package io.rong.message;

import io.rong.imlib.model.MessageContent;

public class TextMessage extends MessageContent {
    private String content;
    private String extra;

    public TextMessage(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() {
        return content;
    }

    public String getExtra() {
        return extra;
    }
}
