package io.flutter.view;

/**
 * Picks the version entry that M names; f reports a builder's missing properties.
 */
public final class VersionExtractor {
    public final int M;

    public VersionExtractor(int M) {
        this.M = M;
    }

    public static void f(String message) {
        throw new IllegalStateException(message);
    }
}
