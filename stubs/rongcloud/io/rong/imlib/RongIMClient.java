// Stand-in for RongCloud IM's RongIMClient. The IM service is not here: connecting takes the token as the user id
// (an empty token is refused), chat rooms live in memory, and messages sent to a joined room reach the receive
// listener; every callback comes on the main thread.
package io.rong.imlib;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.rong.imlib.model.Message;

public class RongIMClient {
    private static final RongIMClient INSTANCE = new RongIMClient();
    private final Map<String, List<Message>> rooms = new HashMap<>();
    private final Set<String> joined = new HashSet<>();
    private OnReceiveMessageListener receiveListener;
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
        INSTANCE.receiveListener = listener;
    }

    public void disconnect() {
        userId = null;
        joined.clear();
    }

    public void joinChatRoom(final String chatRoomId, final int defMessageCount, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                joined.add(chatRoomId);
                if (callback != null) callback.onSuccess();
                List<Message> room = room(chatRoomId);
                List<Message> recent = new ArrayList<>(room.subList(Math.max(0, room.size() - Math.max(defMessageCount, 0)), room.size()));
                for (int i = 0; i < recent.size(); i++) {
                    deliver(recent.get(i), recent.size() - 1 - i);
                }
            }
        });
    }

    public void sendMessage(final Message message, final OperationCallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    if (callback != null) callback.onError(ErrorCode.IPC_DISCONNECT);
                    return;
                }
                room(message.getTargetId()).add(message);
                if (callback != null) callback.onSuccess();
                if (joined.contains(message.getTargetId())) {
                    deliver(message, 0);
                }
            }
        });
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }

    private List<Message> room(String id) {
        List<Message> room = rooms.get(id);
        if (room == null) {
            room = new ArrayList<>();
            rooms.put(id, room);
        }
        return room;
    }

    private void deliver(Message message, int left) {
        if (receiveListener != null) {
            receiveListener.onReceived(message, left);
        }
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
