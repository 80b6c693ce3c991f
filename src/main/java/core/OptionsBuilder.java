package core;

import androidx.camera.core.impl.u0_2;

public final class OptionsBuilder {
    public final int kind;
    public final u0_2 mutableConfig = u0_2.j();

    public OptionsBuilder(int kind) {
        this.kind = kind;
    }
}
