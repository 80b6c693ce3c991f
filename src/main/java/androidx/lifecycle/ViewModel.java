/*
 * Marks a view model as cleared through a flag that clear sets.
 */
package androidx.lifecycle;

/**
 * A view model; clear() clears it when its store lets it go.
 */
public class ViewModel {
    /**
     * False until clear runs, and nothing here sets it back.
     */
    public boolean cleared;

    public final void clear() {
        cleared = true;
    }
}
