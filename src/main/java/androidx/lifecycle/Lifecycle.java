/*
 * Keeps a lifecycle's observers in a mutable list that starts empty.
 */
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * A lifecycle and what observes it.
 */
public final class Lifecycle {
    public final List<Object> observers = new ArrayList<>();
}
