package app.popup;

import android.widget.PopupWindow;

// Forwards the popup's closing to the helper that showed it
public final class ForwardingTouchListener implements PopupWindow.OnDismissListener {
    public final MenuPopupHelper helper;

    public ForwardingTouchListener(MenuPopupHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss() {
        this.helper.dismiss();
    }
}
