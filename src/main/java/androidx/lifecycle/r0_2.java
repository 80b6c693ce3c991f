package androidx.lifecycle;

import plugin.StateRegistry;

public final class r0_2 {
    private r0_2() {}

    // Attaches the model's saved state to the registry and the lifecycle, once.
    public static void a(x0 model, StateRegistry registry, p_2 lifecycle) {
        if (registry.attached.add(model)) {
            lifecycle.observers.add(model);
        }
    }
}
