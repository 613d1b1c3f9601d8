// Stand-in for the Kotlin runtime's empty map (kotlin.collections.EmptyMap), which the app reads under a minified name.
package n2;

import java.util.Collections;
import java.util.Map;

public final class e_2 {
    public static final Map a = Collections.emptyMap();

    private e_2() {
    }
}
