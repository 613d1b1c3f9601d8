// Stand-in for the Kotlin runtime's Function0 (kotlin.jvm.functions.Function0): a function with no arguments.
package u2;

public interface Function0 {
    Object a();
}
