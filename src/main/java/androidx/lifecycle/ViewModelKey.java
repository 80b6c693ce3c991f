/*
 * Provides a single shared instance that serves as a key object.
 */
package androidx.lifecycle;

/**
 * b is the extras key under which a factory finds the key of the model it creates.
 */
public final class ViewModelKey {
    public static final ViewModelKey INSTANCE = new ViewModelKey();
}
