// Stand-in for the Kotlin runtime's Pair (kotlin.Pair), which the app builds under a minified name.
package m2;

public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
