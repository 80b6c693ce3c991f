/*
 * Keeps view models by string key, iterated in insertion order.
 */
package androidx.lifecycle;

import java.util.LinkedHashMap;

/**
 * The view-model store: models by key.
 */
public final class ViewModelStore {
    public final LinkedHashMap<String, ViewModel> map = new LinkedHashMap<>();
}
