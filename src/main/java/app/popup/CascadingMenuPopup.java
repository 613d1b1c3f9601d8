package app.popup;

import android.content.Context;
import android.view.View;

// The popup for displays from abc_cascading_menus_min_smallest_width; its menu comes from addMenu
public final class CascadingMenuPopup extends MenuPopup {
    public CascadingMenuPopup(Context context, View anchorView, int defStyleAttr, boolean overflowOnly) {
        super(context, anchorView, defStyleAttr);
    }
}
