/*
 * Links a view model to a state registry and a lifecycle, only on the first call per model.
 */
package androidx.lifecycle;

import plugin.StateRegistry;

public final class SavedStateAttacher {
    private SavedStateAttacher() {}

    // Attaches the model's saved state to the registry and the lifecycle, once.
    public static void attach(ViewModel model, StateRegistry registry, Lifecycle lifecycle) {
        // If the model is already in attached, add reports no change and no second observer is
        // added.
        if (registry.attached.add(model)) {
            lifecycle.observers.add(model);
        }
    }
}
