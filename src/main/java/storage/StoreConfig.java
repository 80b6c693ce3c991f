/*
 * Holds the store's maximum event count, an int fixed at construction.
 */
package storage;

public final class StoreConfig {
    public final int maxEvents;

    public StoreConfig(int maxEvents) {
        this.maxEvents = maxEvents;
    }
}
