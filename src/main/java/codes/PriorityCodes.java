/*
 * Encodes a delivery priority as its enum ordinal, so the order of declaration fixes each code.
 */
package codes;

import priorities.DeliveryPriority;

public final class PriorityCodes {
    private PriorityCodes() {}

    public static int toInt(DeliveryPriority priority) {
        return priority.ordinal();
    }
}
