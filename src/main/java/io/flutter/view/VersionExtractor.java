/*
 * Stores an int kind fixed at construction; fail never returns normally, because it always throws
 * IllegalStateException carrying the given message.
 */
package io.flutter.view;

/**
 * Picks the version entry that kind names; fail reports a builder's missing properties.
 */
public final class VersionExtractor {
    public final int kind;

    public VersionExtractor(int kind) {
        this.kind = kind;
    }

    public static void fail(String message) {
        throw new IllegalStateException(message);
    }
}
