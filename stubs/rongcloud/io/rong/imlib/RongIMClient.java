// Stand-in for RongCloud IM's RongIMClient. The IM service is not here: connecting takes the token as the user id
// (an empty token is refused); joining a chat room needs a connection and enters it in ChatRooms, the service's
// stand-in, which hands over what the backend publishes there: each arrives at the receive listener as a Message
// with a TextMessage (content, extra) until it quits the room or disconnects. Every callback comes on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private String userId;
    private OnReceiveMessageListener listener;
    private final ChatRooms.Member member = new ChatRooms.Member() {
        @Override
        public void receive(final String content, final String extra) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (userId != null && listener != null) {
                        listener.onReceived(new Message(new TextMessage(content, extra)), 0);
                    }
                }
            });
        }
    };

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void connect(final String token, final ConnectCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (token == null || token.isEmpty()) {
                    INSTANCE.userId = null;
                    if (callback != null) callback.onTokenIncorrect();
                } else {
                    INSTANCE.userId = token;
                    if (callback != null) callback.onSuccess(token);
                }
            }
        });
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        INSTANCE.listener = listener;
    }

    public void disconnect() {
        userId = null;
        ChatRooms.leaveAll(member);
    }

    public void joinChatRoom(final String chatRoomId, final int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                ChatRooms.join(chatRoomId, member);
                if (callback != null) callback.onSuccess();
            }
        });
    }

    public void quitChatRoom(final String chatRoomId, final OperationCallback callback) {
        ChatRooms.leave(chatRoomId, member);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    public enum ErrorCode {
        IPC_DISCONNECT
    }

    public abstract static class ConnectCallback {
        public abstract void onSuccess(String userId);

        public abstract void onError(ErrorCode errorCode);

        public abstract void onTokenIncorrect();
    }

    public abstract static class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    public interface OnReceiveMessageListener {
        boolean onReceived(Message message, int left);
    }
}
