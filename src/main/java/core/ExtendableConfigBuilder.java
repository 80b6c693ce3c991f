/*
 * A marker interface with no methods of its own.
 */
package core;

public interface ExtendableConfigBuilder {
}
