package androidx.camera.core.impl;

public interface g0_2 {
}
