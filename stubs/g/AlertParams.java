// Stand-in for AndroidX's AlertController.AlertParams: what an alert dialog is built from.
package g;

import android.content.DialogInterface;

public class AlertParams {
    public CharSequence d;
    public CharSequence f;
    public CharSequence g;
    public DialogInterface.OnClickListener h;
    public CharSequence i;
    public DialogInterface.OnClickListener j;
    public DialogInterface.OnCancelListener k;
}
