package androidx.camera.core.impl;

public enum l_2 {
    LOCKED_FOCUSED,
    PASSIVE_FOCUSED
}
