package lookup;

/**
 * Turns a callback handle into the callback it stands for; handed in by the engine.
 */
public interface HandleTranslator {
}
