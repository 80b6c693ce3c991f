/*
 * Every field is final; expiresAt is a boxed Long, so it can be null.
 */
package tokens;

/**
 * A token with its expiry time and the status it was fetched with.
 */
public final class TokenRecord {
    public final String token;
    public final Long expiresAt;
    public final TokenStatus status;

    public TokenRecord(String token, Long expiresAt, TokenStatus status) {
        this.token = token;
        this.expiresAt = expiresAt;
        this.status = status;
    }
}
