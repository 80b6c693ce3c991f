package androidx.lifecycle;

import java.util.LinkedHashMap;

/**
 * The view-model store: models by key.
 */
public final class d1_2 {
    public final LinkedHashMap<String, x0> a = new LinkedHashMap<>();
}
