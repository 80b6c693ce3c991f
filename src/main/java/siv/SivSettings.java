/*
 * Holds a SIV key's size in bytes and its variant, fixed at construction.
 */
package siv;

public final class SivSettings {
    public final int keySizeBytes;
    public final SivVariant variant;

    public SivSettings(int keySizeBytes, SivVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
