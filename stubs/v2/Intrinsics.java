// Stand-in for the Kotlin runtime's null checks (kotlin.jvm.internal.Intrinsics), which the app calls under a minified name.
package v2;

public final class Intrinsics {
    private Intrinsics() {
    }

    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void d(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void e(Object value, String parameterName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + parameterName);
        }
    }

    public static void g() {
        throw new IllegalStateException("lateinit property has not been initialized");
    }
}
