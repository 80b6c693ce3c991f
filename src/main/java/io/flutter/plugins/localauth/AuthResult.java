/*
 * Two outcomes an authentication attempt can end with: success or failure.
 */
package io.flutter.plugins.localauth;

public enum AuthResult {
    SUCCESS,
    FAILURE
}
