package androidx.lifecycle;

/**
 * A view model; b() clears it when its store lets it go.
 */
public class ViewModel {
    public boolean cleared;

    public final void b() {
        cleared = true;
    }
}
