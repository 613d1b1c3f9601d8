// Stand-in for the Kotlin runtime's Unit (kotlin.Unit): the value of a function with no result.
package m2;

public final class Unit {
    public static final Unit c = new Unit();

    private Unit() {
    }
}
