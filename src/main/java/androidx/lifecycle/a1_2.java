package androidx.lifecycle;

import androidx.camera.core.impl.j0_2;

/**
 * Creates view models; b falls back to a when the factory does not use the extras.
 */
public interface a1_2 {
    x0 a(Class modelClass);

    default x0 b(Class modelClass, j0_2 extras) {
        return a(modelClass);
    }
}
