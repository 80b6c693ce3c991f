/*
 * Makes view models from a class, optionally with creation extras.
 */
package androidx.lifecycle;

import androidx.camera.core.impl.CreationExtras;

/**
 * Creates view models; create with extras falls back to create without them when the factory
 * does not use the extras.
 */
public interface ViewModelFactory {
    ViewModel create(Class modelClass);

    /**
     * Factories that do not override this drop the extras and call the one-argument create.
     */
    default ViewModel create(Class modelClass, CreationExtras extras) {
        return create(modelClass);
    }
}
