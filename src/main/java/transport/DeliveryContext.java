package transport;

import androidx.lifecycle.c1_2;

import java.util.Arrays;

import priorities.DeliveryPriority;

/**
 * Where and how events are delivered: the backend, its extras and the priority.
 */
public final class DeliveryContext {
    public final String backendName;
    public final byte[] extras;
    public final DeliveryPriority priority;

    public DeliveryContext(String backendName, byte[] extras, DeliveryPriority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }

    public static c1_2 builder() {
        return new c1_2(1, false);
    }

    @Override
    public String toString() {
        return "DeliveryContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
    }
}
