/*
 * Holds only an int kind fixed at construction.
 */
package timing;

public final class UptimeClock {
    public final int kind;

    public UptimeClock(int kind) {
        this.kind = kind;
    }
}
