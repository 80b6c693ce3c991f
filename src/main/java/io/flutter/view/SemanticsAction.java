/*
 * Lists two semantics actions, tap and long press, in that ordinal order.
 */
package io.flutter.view;

/**
 * A semantics action.
 */
public enum SemanticsAction {
    TAP,
    LONG_PRESS
}
