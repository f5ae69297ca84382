// Stand-in for the RongCloud IM service's chat rooms (the service can't be had): keeps which clients have joined
// which chat room and hands each text message a backend publishes into a room to its members. Plain Java (no
// android), so the API server stand-in loads it alone too; in one JVM (Robolectric) the two meet here.
package io.rong.imlib;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ChatRooms {
    private static final Map<String, Set<Member>> ROOMS = new HashMap<>();

    private ChatRooms() {
    }

    /** A joined client. */
    interface Member {
        void receive(String content, String extra);
    }

    static synchronized void join(String room, Member member) {
        Set<Member> members = ROOMS.get(room);
        if (members == null) {
            members = new LinkedHashSet<>();
            ROOMS.put(room, members);
        }
        members.add(member);
    }

    static synchronized void leave(String room, Member member) {
        Set<Member> members = ROOMS.get(room);
        if (members != null) {
            members.remove(member);
        }
    }

    static synchronized void leaveAll(Member member) {
        for (Set<Member> members : ROOMS.values()) {
            members.remove(member);
        }
    }

    /** Sends a text message (content, extra) to everyone in the room. */
    public static void publish(String room, String content, String extra) {
        List<Member> members;
        synchronized (ChatRooms.class) {
            Set<Member> in = ROOMS.get(room);
            members = in == null ? new ArrayList<Member>() : new ArrayList<>(in);
        }
        for (Member member : members) {
            member.receive(content, extra);
        }
    }
}
