package listener.noop;

import plugin.Plugin;

/**
 * Plugin implementation whose methods do nothing.
 */
public class NoOpListener implements Plugin {

    /**
     * Intentionally empty, so detaching has no effect.
     */
    @Override
    public void onDetached(Plugin.Binding binding) {

    }

    /**
     * Intentionally empty, so attaching has no effect.
     */
    @Override
    public void onAttached(Plugin.Binding binding) {

    }
}
