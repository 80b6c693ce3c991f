package com.google.firebase;

/**
 * Stand-in for the common library's registrar: safeValue(name) makes a name safe for a user-agent entry.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    public static String safeValue(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
