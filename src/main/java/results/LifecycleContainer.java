/*
 * Records the observers a launcher added to a lifecycle so they can all be taken off together.
 */
package results;

import androidx.lifecycle.Lifecycle;

import java.util.ArrayList;

/**
 * A launcher's lifecycle and the observers that the launcher added to it.
 */
public final class LifecycleContainer {
    public final Lifecycle lifecycle;
    public final ArrayList<Object> observers = new ArrayList<>();

    public LifecycleContainer(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void clearObservers() {
        // Removes only the observers recorded here and then forgets them, so a second call has
        // nothing left to remove.
        lifecycle.observers.removeAll(observers);
        observers.clear();
    }
}
