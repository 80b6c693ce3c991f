/*
 * Holds one final lock object that callers can synchronize on.
 */
package provider;

public final class ProviderState {
    public final Object lock = new Object();
}
