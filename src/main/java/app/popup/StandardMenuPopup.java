/*
 * MenuPopup whose menu is set once by its constructor, so show can run without addMenu.
 */
package app.popup;

import android.content.Context;
import android.view.View;

// The popup for displays narrower than abc_cascading_menus_min_smallest_width
public final class StandardMenuPopup extends MenuPopup {
    public StandardMenuPopup(Context context, MenuBuilder menu, View anchorView, int defStyleAttr, boolean overflowOnly) {
        super(context, anchorView, defStyleAttr);
        this.menu = menu;
    }
}
