/*
 * The three delivery priorities a delivery context can carry.
 */
package priorities;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
