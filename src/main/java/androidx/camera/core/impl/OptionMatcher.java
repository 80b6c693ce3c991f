/*
 * A callback that findOptions calls once for each option key it holds.
 */
package androidx.camera.core.impl;

public interface OptionMatcher {
    void onOptionMatched(ConfigOption update);
}
