/*
 * Describes where events go: a backend name, extra bytes and a priority. The fields are final, but
 * extras is the caller's own array and is not copied, so later writes to that array show up here.
 */
package transport;

import androidx.lifecycle.MultiRoleHandler;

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

    public static MultiRoleHandler builder() {
        return new MultiRoleHandler(1, false);
    }

    @Override
    public String toString() {
        // Arrays.toString prints the byte values, so the extras 1 and 2 print as [1, 2], and null
        // extras print as null.
        return "DeliveryContext(" + backendName + ", " + priority + ", " + Arrays.toString(extras) + ")";
    }
}
