package io.flutter.view;

/**
 * A semantics action.
 */
public enum g_2 {
    TAP,
    LONG_PRESS
}
