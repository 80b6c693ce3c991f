/*
 * Stored by ordinal in the event store, so new constants must go after existing ones.
 */
package reporting;

public enum DropReason {
    INVALID_PAYLOD
}
