package channels;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Flutter engine's messenger: routes calls by channel name between the platform
 * side and the Dart side (a test or a runner plays Dart).
 */
public class Messenger {
    private final Map<String, Channel.Handler> platform = new ConcurrentHashMap<>();
    private final Map<String, Channel.Handler> dart = new ConcurrentHashMap<>();

    void setPlatformHandler(String name, Channel.Handler handler) {
        platform.put(name, handler);
    }

    /** The Dart side listens for the platform's calls on a channel. */
    public void setDartHandler(String name, Channel.Handler handler) {
        dart.put(name, handler);
    }

    /** The Dart side calls the platform; a channel with no handler answers not-implemented. */
    public void send(String name, Call call, Channel.Reply reply) {
        Channel.Reply once = answerOnce(reply);
        Channel.Handler handler = platform.get(name);
        if (handler == null) {
            once.notImplemented();
        } else {
            handler.onCall(call, once);
        }
    }

    void invokeDart(String name, Call call) {
        Channel.Handler handler = dart.get(name);
        if (handler != null) {
            handler.onCall(call, answerOnce(null));
        }
    }

    /** A reply answers once; later answers, and answers nobody waits for, are dropped. */
    private static Channel.Reply answerOnce(Channel.Reply reply) {
        AtomicBoolean answered = new AtomicBoolean();
        return new Channel.Reply() {
            @Override
            public void success(Object result) {
                // A second answer is dropped here; in Flutter a second reply throws
                // IllegalStateException.
                if (!answered.getAndSet(true) && reply != null) reply.success(result);
            }

            @Override
            public void notImplemented() {
                if (!answered.getAndSet(true) && reply != null) reply.notImplemented();
            }
        };
    }
}
