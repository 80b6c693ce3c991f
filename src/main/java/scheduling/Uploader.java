/*
 * Holds two event stores, one for events and one for metrics, both fixed at construction.
 */
package scheduling;

import storage.EventStore;

/**
 * Uploads stored events; it keeps the event store and the store of its metrics.
 */
public final class Uploader {
    public final EventStore eventStore;
    public final EventStore metricsStore;

    public Uploader(EventStore eventStore, EventStore metricsStore) {
        this.eventStore = eventStore;
        this.metricsStore = metricsStore;
    }
}
