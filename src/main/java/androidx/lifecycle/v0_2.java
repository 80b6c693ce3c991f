package androidx.lifecycle;

import plugin.StateRegistry;

/**
 * The saved-state factory: it creates models with their no-argument constructor, and its
 * lifecycle d and registry e take the saved state of the models it hands out.
 */
public final class v0_2 implements a1_2 {
    public final p_2 d;
    public final StateRegistry e;

    public v0_2(p_2 lifecycle, StateRegistry registry) {
        d = lifecycle;
        e = registry;
    }

    @Override
    public x0 a(Class modelClass) {
        try {
            return (x0) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
