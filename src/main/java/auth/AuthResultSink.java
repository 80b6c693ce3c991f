package auth;

import io.flutter.plugins.localauth.f_2;

public interface AuthResultSink {
    void send(f_2 result);
}
