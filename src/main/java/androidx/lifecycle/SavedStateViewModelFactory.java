package androidx.lifecycle;

import plugin.StateRegistry;

/**
 * The saved-state factory: it creates models with their no-argument constructor, and its
 * lifecycle d and registry e take the saved state of the models it hands out.
 */
public final class SavedStateViewModelFactory implements ViewModelFactory {
    public final Lifecycle d;
    public final StateRegistry e;

    public SavedStateViewModelFactory(Lifecycle lifecycle, StateRegistry registry) {
        d = lifecycle;
        e = registry;
    }

    @Override
    public ViewModel a(Class modelClass) {
        try {
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
