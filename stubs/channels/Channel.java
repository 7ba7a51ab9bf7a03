package channels;

import android.os.Looper;

/**
 * Stand-in for the Flutter engine's method channel: the platform side of a named channel over a
 * {@link Messenger}.
 */
public class Channel {
    private final Messenger messenger;
    private final String name;

    public Channel(Messenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** The handler takes the Dart side's calls on this channel; a later handler replaces it. */
    public void setHandler(Handler handler) {
        // Null throws NullPointerException here; in Flutter, null removes the handler.
        messenger.setPlatformHandler(name, handler);
    }

    /** Calls the Dart side; like Flutter, only from the main thread. */
    public void invoke(String method, Object arguments) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Channel methods must be invoked on the main thread: " + Thread.currentThread().getName());
        }
        messenger.invokeDart(name, new Call(method, arguments));
    }

    public interface Handler {
        void onCall(Call call, Reply reply);
    }

    public interface Reply {
        void success(Object result);

        void notImplemented();
    }
}
