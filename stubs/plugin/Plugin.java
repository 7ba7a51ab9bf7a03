package plugin;

/**
 * Stand-in for the Flutter engine's plugin type: told when it is attached to an engine and when it
 * is detached.
 */
public interface Plugin {
    void onAttached(Binding binding);

    void onDetached(Binding binding);

    /** What a plugin is attached with. */
    class Binding {
    }
}
