/*
 * Holds a CMAC key's size and tag size, both in bytes, and its variant, all fixed at construction.
 */
package mac;

public final class CmacSettings {
    public final int keySizeBytes;
    public final int tagSizeBytes;
    public final MacVariant variant;

    public CmacSettings(int keySizeBytes, int tagSizeBytes, MacVariant variant) {
        this.keySizeBytes = keySizeBytes;
        this.tagSizeBytes = tagSizeBytes;
        this.variant = variant;
    }
}
