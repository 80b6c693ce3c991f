package targets;

import androidx.camera.core.impl.p0_2;

public final class TargetOptions {
    public static final p0_2 TARGET_CLASS = new p0_2("camerax.core.target.class");
    public static final p0_2 TARGET_NAME = new p0_2("camerax.core.target.name");
}
