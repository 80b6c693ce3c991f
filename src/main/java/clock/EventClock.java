/*
 * Holds only an integer kind that is fixed at construction.
 */
package clock;

public final class EventClock {
    public final int kind;

    public EventClock(int kind) {
        this.kind = kind;
    }
}
