/*
 * Builds and shows a menu popup anchored to a view, picking a cascading or a standard popup by the
 * display's smaller side. getPopup creates the popup once and copies the menu, anchor, item click
 * listener, overlap flag and gravity into it. It then caches the popup until dismiss clears the
 * cache. showAt goes through getPopup, so field changes made after the first build only reach a
 * popup built after a dismiss. dismiss also notifies the outer dismiss listener.
 */
package app.popup;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.melleno.apkbao.R;

public class MenuPopupHelper {
    /**
     * Relative gravity. showAt resolves START against the anchor's layout direction.
     */
    public int gravity = Gravity.START;
    public boolean overlapAnchor;
    public MenuPopup popup;
    public final ForwardingTouchListener touchListener;
    public final Context context;
    public final MenuBuilder menu;
    public View anchorView;
    public final boolean overflowOnly;
    public final int defStyleAttr;
    public PopupWindow.OnDismissListener dismissListener;
    public ItemClickListener itemClickListener;

    public MenuPopupHelper(Context context, MenuBuilder menuBuilder, View anchorView, boolean overflowOnly, int defStyleAttr, int defStyleRes) {
        this.touchListener = new ForwardingTouchListener(this);
        this.context = context;
        this.menu = menuBuilder;
        this.anchorView = anchorView;
        this.overflowOnly = overflowOnly;
        this.defStyleAttr = defStyleAttr;
    }

    /**
     * Lazily builds the popup. Later calls return the cached instance without reapplying the
     * fields.
     */
    public final MenuPopup getPopup() {
        if (this.popup == null) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point displaySize = new Point();
            DisplayUtil.getDisplaySize(display, displaySize);
            // The shorter side decides, so rotating the device does not change the choice. For
            // example, a 1080 by 1920 display compares 1080 against the minimum width dimension.
            int smallestWidth = Math.min(displaySize.x, displaySize.y);
            MenuPopup popup;
            // Displays that are wide enough get cascading submenus
            if (smallestWidth >= this.context.getResources().getDimensionPixelSize(R.dimen.abc_cascading_menus_min_smallest_width)) {
                popup = new CascadingMenuPopup(this.context, this.anchorView, this.defStyleAttr, this.overflowOnly);
            } else {
                popup = new StandardMenuPopup(this.context, this.menu, this.anchorView, this.defStyleAttr, this.overflowOnly);
            }

            popup.addMenu(this.menu);
            popup.setOnDismissListener(this.touchListener);
            popup.setAnchorView(this.anchorView);
            popup.setItemClickListener(this.itemClickListener);
            popup.setOverlapAnchor(this.overlapAnchor);
            popup.setGravity(this.gravity);
            this.popup = popup;
        }
        return this.popup;
    }

    /**
     * False when no popup has been built yet, or after dismiss has cleared it.
     */
    public final boolean isPopupShowing() {
        MenuPopup popup = this.popup;
        return popup != null && popup.isShowing();
    }

    public void dismiss() {
        // Dropping the cache makes the next getPopup build a new popup from the current field
        // values.
        this.popup = null;
        if (this.dismissListener != null) {
            this.dismissListener.onDismiss();
        }
    }

    public final void showAt(int x, int y, boolean bound, boolean forceShowIcon) {
        MenuPopup popup = this.getPopup();
        popup.setForceShowIcon(forceShowIcon);
        // Offsets and the epicenter are set from x and y only when bound is true.
        if (bound) {
            // START under a right-to-left layout resolves to RIGHT, so x moves left by the anchor
            // width. For example, x 300 with an anchor 120 wide becomes 180.
            int hgrav = Gravity.getAbsoluteGravity(this.gravity, this.anchorView.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (hgrav == Gravity.RIGHT) {
                x -= this.anchorView.getWidth();
            }
            popup.setHorizontalOffset(x);
            popup.setVerticalOffset(y);
            // Bounds of a 48dp square centred on the show position
            int halfSize = (int) ((this.context.getResources().getDisplayMetrics().density * 48.0F) / 2.0F);
            popup.epicenterBounds = new Rect(x - halfSize, y - halfSize, x + halfSize, y + halfSize);
        }
        popup.show();
    }
}
