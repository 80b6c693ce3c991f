package loading;

/**
 * Stand-in for the Flutter engine's loader of the app bundle.
 */
public final class Loader {
}
