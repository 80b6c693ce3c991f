package androidx.camera.core.impl;

/**
 * A capture result's focus, exposure and white-balance states.
 */
public final class n_2 {
    public final l_2 focus;
    public final k_2 exposure;
    public final m_2 whiteBalance;

    public n_2(l_2 focus, k_2 exposure, m_2 whiteBalance) {
        this.focus = focus;
        this.exposure = exposure;
        this.whiteBalance = whiteBalance;
    }

    public l_2 l() {
        return focus;
    }

    public k_2 e() {
        return exposure;
    }

    public m_2 g() {
        return whiteBalance;
    }
}
