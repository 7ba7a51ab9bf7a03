package channels;

/**
 * Stand-in for the Flutter engine's method call: a method name and its arguments.
 */
public class Call {
    public final String method;
    public final Object arguments;

    public Call(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
