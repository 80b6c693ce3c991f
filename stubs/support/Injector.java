package support;

/**
 * Stand-in for the Flutter engine's injector: it hands out the engine's loader.
 */
public final class Injector {
    private static final Injector INSTANCE = new Injector();

    public final Object loader = new loading.Loader();

    public static Injector instance() {
        return INSTANCE;
    }
}
