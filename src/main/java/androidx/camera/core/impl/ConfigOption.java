/*
 * Wraps an option id; equals is not overridden, so map lookups match by instance.
 */
package androidx.camera.core.impl;

/**
 * An option key; the updates that observers receive are keys too.
 */
public class ConfigOption {
    public final String id;

    public ConfigOption(String id) {
        this.id = id;
    }
}
