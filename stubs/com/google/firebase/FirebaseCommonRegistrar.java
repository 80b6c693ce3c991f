package com.google.firebase;

/**
 * Stand-in for the common library's registrar: a(name) makes a name safe for a user-agent entry.
 */
public final class FirebaseCommonRegistrar {
    private FirebaseCommonRegistrar() {}

    public static String a(String name) {
        return name.replace(' ', '_').replace('/', '_');
    }
}
