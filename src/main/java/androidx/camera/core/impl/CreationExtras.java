/*
 * Abstract base for creation extras, held in a map that keeps insertion order.
 */
package androidx.camera.core.impl;

import java.util.LinkedHashMap;

/**
 * The extras a view-model factory is given when it creates a model.
 */
public abstract class CreationExtras {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
}
