package dart;

import channels.Messenger;

/**
 * Stand-in for the Flutter engine's Dart executor: it keeps the entrypoint that it runs and gives
 * the messenger that channels talk over.
 */
public class DartExecutor {
    private final Messenger messenger = new Messenger();
    private DartEntrypoint entrypoint;

    /** Runs the entrypoint; an executor runs one entrypoint, so later calls are ignored. */
    public void j(DartEntrypoint entrypoint) {
        if (this.entrypoint == null) {
            this.entrypoint = entrypoint;
        }
    }

    /** The running entrypoint, or null. */
    public DartEntrypoint getEntrypoint() {
        return entrypoint;
    }

    /** The messenger. */
    public Messenger l() {
        return messenger;
    }

    public static class DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String pathToBundle, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
