// Stand-in for AndroidX's ActivityResultContract.SynchronousResult: a result known without launching anything.
package androidx.lifecycle;

public final class z_2 {
    public final Object value;

    public z_2(int flags, Object value) {
        this.value = value;
    }
}
