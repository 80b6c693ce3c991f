package results;

import androidx.lifecycle.p_2;

import java.util.ArrayList;

/**
 * A launcher's lifecycle and the observers that the launcher added to it.
 */
public final class LifecycleContainer {
    public final p_2 lifecycle;
    public final ArrayList<Object> observers = new ArrayList<>();

    public LifecycleContainer(p_2 lifecycle) {
        this.lifecycle = lifecycle;
    }

    public void clearObservers() {
        lifecycle.observers.removeAll(observers);
        observers.clear();
    }
}
