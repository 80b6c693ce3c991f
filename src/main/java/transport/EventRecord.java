/*
 * Holds an event's transport name, payload bytes and metadata map. toBuilder wraps it in a
 * Container that copies the metadata, so edits made through the builder leave this record
 * unchanged, while the payload array stays shared.
 */
package transport;

import java.util.Map;

import registry.Container;

/**
 * An event: the transport it came through, its payload and its metadata by name.
 */
public final class EventRecord {
    public final String transportName;
    public final byte[] payload;
    public final Map<Object, Object> metadata;

    public EventRecord(String transportName, byte[] payload, Map<Object, Object> metadata) {
        this.transportName = transportName;
        this.payload = payload;
        this.metadata = metadata;
    }

    public Container toBuilder() {
        return new Container(this);
    }
}
