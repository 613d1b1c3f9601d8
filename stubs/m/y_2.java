// Stand-in for the Kotlin runtime's Char.isWhitespace (kotlin.text.CharsKt), which the app calls under a minified name.
package m;

public final class y_2 {
    private y_2() {
    }

    public static boolean H(char c) {
        return Character.isWhitespace(c) || Character.isSpaceChar(c);
    }
}
