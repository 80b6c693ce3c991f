package androidx.camera.core.impl;

public interface OptionMatcher {
    void e(ConfigOption update);
}
