package io.flutter.plugins.localauth;

public enum f_2 {
    SUCCESS,
    FAILURE
}
