/*
 * Lists four HMAC and four CMAC variants together in one type.
 */
package mac;

public enum MacVariant {
    HMAC_NO_PREFIX,
    HMAC_LEGACY,
    HMAC_CRUNCHY,
    HMAC_TINK,
    CMAC_NO_PREFIX,
    CMAC_LEGACY,
    CMAC_CRUNCHY,
    CMAC_TINK
}
