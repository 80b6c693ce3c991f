/*
 * Holds an HMAC key's size in bytes and its variant, fixed at construction.
 */
package mac;

public final class HmacSettings {
    public final int keySizeBytes;
    public final MacVariant variant;

    public HmacSettings(int keySizeBytes, MacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.variant = variant;
    }
}
