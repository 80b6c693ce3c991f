/*
 * Two shared option keys, each built once, for a target's class and a target's name.
 */
package targets;

import androidx.camera.core.impl.ConfigOption;

public final class TargetOptions {
    public static final ConfigOption TARGET_CLASS = new ConfigOption("camerax.core.target.class");
    public static final ConfigOption TARGET_NAME = new ConfigOption("camerax.core.target.name");
}
