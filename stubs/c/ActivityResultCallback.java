// Stand-in for AndroidX's ActivityResultCallback under the name the app uses.
package c;

public interface ActivityResultCallback {
    void a(Object result);
}
