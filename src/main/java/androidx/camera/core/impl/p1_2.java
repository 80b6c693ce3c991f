package androidx.camera.core.impl;

public interface p1_2 {
}
