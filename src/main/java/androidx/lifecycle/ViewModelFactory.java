package androidx.lifecycle;

import androidx.camera.core.impl.CreationExtras;

/**
 * Creates view models; b falls back to a when the factory does not use the extras.
 */
public interface ViewModelFactory {
    ViewModel a(Class modelClass);

    default ViewModel b(Class modelClass, CreationExtras extras) {
        return a(modelClass);
    }
}
