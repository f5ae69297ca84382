// Stand-in for RongCloud IM's RongIMClient. The IM service is not here: connecting takes the token as the user id
// (an empty token is refused) and joining a chat room needs a connection; no messages arrive, as no service sends
// any. Every callback comes on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private String userId;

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
    }

    public void disconnect() {
        userId = null;
    }

    public void joinChatRoom(final String chatRoomId, final int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                if (callback != null) callback.onSuccess();
            }
        });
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
