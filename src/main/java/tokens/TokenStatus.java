/*
 * Two statuses a token fetch can end with: OK or an authentication error.
 */
package tokens;

public enum TokenStatus {
    OK,
    AUTH_ERROR
}
