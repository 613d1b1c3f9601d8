/*
 * Button listener that resolves a JsResult according to which: 0 confirms, 1 cancels, and any
 * other value confirms. WebChromeClientImpl uses 0 and 1 for the confirm dialog's two buttons and
 * 2 for the alert's single button, so each button answers the waiting page script.
 */
package app.webview;

import android.content.DialogInterface;
import android.webkit.JsResult;

public final class JsResultClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final JsResult result;

    public JsResultClickListener(JsResult result, int which) {
        this.which = which;
        this.result = result;
    }

    @Override
    public final void onClick(DialogInterface dialog, int button) {
        switch (which) {
            case 0: // onJsConfirm
                if (result != null) {
                    result.confirm();
                }
                return;
            case 1: // onJsConfirm
                if (result != null) {
                    result.cancel();
                }
                return;
            default: // onJsAlert
                if (result != null) {
                    result.confirm();
                }
                return;
        }
    }
}
