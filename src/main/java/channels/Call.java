/*
 * The immutable method name and arguments of one channel call.
 */
package channels;

public final class Call {
    public final String method;
    public final Object arguments;

    public Call(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
