// Stand-in for the Kotlin runtime's string helpers (kotlin.text), which the app calls under a minified name.
package z2;

public final class g_2 {
    private g_2() {
    }

    public static boolean d(String text, String other) {
        return text.contains(other);
    }

    public static boolean e(String text, String prefix, boolean ignoreCase) {
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    // The part after the last '.', or missing when there is none
    public static String f(String text, String missing) {
        int dot = text.lastIndexOf('.');
        return dot < 0 ? missing : text.substring(dot + 1);
    }
}
