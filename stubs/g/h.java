// Stand-in for AndroidX's AlertDialog.Builder: builds the platform's AlertDialog from its params.
package g;

import android.app.AlertDialog;
import android.content.Context;

public class h {
    public final AlertParams b = new AlertParams();
    private final Context context;

    public h(Context context) {
        this.context = context;
    }

    /**
     * Returns the platform AlertDialog, unlike AndroidX, which returns its own AlertDialog.
     */
    public AlertDialog a() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(b.d)
                .setMessage(b.f)
                .setOnCancelListener(b.k);
        if (b.g != null) {
            builder.setPositiveButton(b.g, b.h);
        }
        if (b.i != null) {
            builder.setNegativeButton(b.i, b.j);
        }
        return builder.create();
    }
}
