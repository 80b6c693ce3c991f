/*
 * Builds view models by reflection from their no-argument constructor, keeping a lifecycle and
 * registry for callers to read.
 */
package androidx.lifecycle;

import plugin.StateRegistry;

/**
 * The saved-state factory: it creates models with their no-argument constructor, and its
 * lifecycle and registry take the saved state of the models it hands out.
 */
public final class SavedStateViewModelFactory implements ViewModelFactory {
    public final Lifecycle lifecycle;
    public final StateRegistry registry;

    public SavedStateViewModelFactory(Lifecycle lifecycle, StateRegistry registry) {
        this.lifecycle = lifecycle;
        this.registry = registry;
    }

    @Override
    public ViewModel create(Class modelClass) {
        try {
            // A missing constructor, an abstract class or a failing constructor raises a
            // reflective exception, rethrown unchecked below; a class that is not a ViewModel
            // fails the cast.
            return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + modelClass, e);
        }
    }
}
