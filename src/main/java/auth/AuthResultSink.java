/*
 * Takes an authentication result once one is ready to be sent.
 */
package auth;

import io.flutter.plugins.localauth.AuthResult;

public interface AuthResultSink {
    void send(AuthResult result);
}
