// Stand-in for the Kotlin runtime's map helpers (kotlin.collections.MapsKt), which the app calls under a minified name.
package n2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import m2.b_2;

public final class g_2 {
    private g_2() {
    }

    // The capacity of a hash map that holds expectedSize entries under the default load factor
    public static int m0(int expectedSize) {
        return expectedSize < 3 ? expectedSize + 1 : (int) (expectedSize / 0.75f) + 1;
    }

    public static Map n0(List<b_2> pairs) {
        Map map = new LinkedHashMap<>(m0(pairs.size()));
        for (b_2 pair : pairs) {
            map.put(pair.a, pair.b);
        }
        return map;
    }
}
