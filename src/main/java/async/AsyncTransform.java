/*
 * Maps an input value to a future that later yields the next result.
 */
package async;

public interface AsyncTransform {
    ChainedFuture apply(Object input);
}
