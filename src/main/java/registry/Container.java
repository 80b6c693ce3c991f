/*
 * Keeps a single HashMap for both roles, so class keys and metadata names share one key space.
 * When made from an event, the map starts as a copy of that event's metadata, so addMetadata never
 * changes the event. build returns a new record with the same transport name and payload and a
 * further copy of the entries.
 */
package registry;

import java.util.HashMap;
import java.util.Map;

import transport.EventRecord;

/**
 * Components by class. Made from an event, it is that event's builder and entries are its
 * metadata by name.
 */
public final class Container {
    public final Map<Object, Object> entries = new HashMap<>();
    public final EventRecord event;

    public Container(EventRecord event) {
        this.event = event;
        // With a null event the map starts empty and serves only as a lookup by class.
        if (event != null) {
            entries.putAll(event.metadata);
        }
    }

    public Object get(Class type) {
        return entries.get(type);
    }

    public void addMetadata(String name, String value) {
        entries.put(name, value);
    }

    public EventRecord build() {
        return new EventRecord(event.transportName, event.payload, new HashMap<>(entries));
    }
}
