/*
 * Builds a popup window that lists a MenuBuilder's items at an anchor view and shows it. The
 * setters only store values, and only show reads them. show builds a new ListView and PopupWindow
 * each time, so a change takes effect at the next opening. Clicking an item reports the menu and
 * the position to the item listener and then dismisses the window, which fires the dismiss
 * listener. The two subclasses differ only in how menu gets set.
 */
package app.popup;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

// Shows a menu's items as a list in a popup window at an anchor view
public abstract class MenuPopup {
    // Bounds around the show position, the popup window's epicenter
    public Rect epicenterBounds;
    public final Context context;
    public final int defStyleAttr;
    /**
     * Must be set before show, by addMenu or by a subclass constructor, because show reads its
     * items.
     */
    public MenuBuilder menu;
    public View anchorView;
    public ForwardingTouchListener dismissListener;
    public ItemClickListener itemClickListener;
    public boolean overlapAnchor;
    public int gravity;
    public boolean forceShowIcon;
    public int horizontalOffset;
    public int verticalOffset;
    /**
     * Null until the first show; each later show replaces it.
     */
    public PopupWindow window;

    public MenuPopup(Context context, View anchorView, int defStyleAttr) {
        this.context = context;
        this.anchorView = anchorView;
        this.defStyleAttr = defStyleAttr;
    }

    /**
     * Replaces any earlier menu. A popup that is already showing keeps the list it was built with.
     */
    public void addMenu(MenuBuilder menu) {
        this.menu = menu;
    }

    public final void setOnDismissListener(ForwardingTouchListener listener) {
        this.dismissListener = listener;
    }

    public final void setAnchorView(View anchorView) {
        this.anchorView = anchorView;
    }

    public final void setItemClickListener(ItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public final void setOverlapAnchor(boolean overlapAnchor) {
        this.overlapAnchor = overlapAnchor;
    }

    public final void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public final void setForceShowIcon(boolean forceShowIcon) {
        this.forceShowIcon = forceShowIcon;
    }

    public final void setHorizontalOffset(int horizontalOffset) {
        this.horizontalOffset = horizontalOffset;
    }

    public final void setVerticalOffset(int verticalOffset) {
        this.verticalOffset = verticalOffset;
    }

    public final boolean isShowing() {
        // False before the first show and after the window is dismissed.
        return this.window != null && this.window.isShowing();
    }

    public final void show() {
        // A second show while the popup is open does nothing, so setter changes wait for the next
        // opening.
        if (isShowing()) {
            return;
        }
        ListView list = new ListView(this.context);
        // simple_list_item_1 is a single TextView, and the cast in getView relies on that.
        // ArrayAdapter labels each item with its toString, which is the title.
        list.setAdapter(new ArrayAdapter<MenuBuilder.Item>(this.context, android.R.layout.simple_list_item_1, this.menu.items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                // Item icons show only when forced
                view.setCompoundDrawablesRelativeWithIntrinsicBounds(forceShowIcon ? getItem(position).icon : null, null, null, null);
                return view;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (this.itemClickListener != null) {
                this.itemClickListener.onItemClick(this.menu, position);
            }
            // Because dismissing comes after the callback, the dismiss listener runs after the
            // choice is reported.
            this.window.dismiss();
        });

        PopupWindow window = new PopupWindow(this.context, null, this.defStyleAttr);
        window.setContentView(list);
        window.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        window.setOverlapAnchor(this.overlapAnchor);
        window.setEpicenterBounds(this.epicenterBounds);
        window.setOnDismissListener(this.dismissListener);
        // Stored before showing so that isShowing and the click handler refer to this window.
        this.window = window;
        // Offsets and gravity place the window relative to the anchor, as
        // PopupWindow.showAsDropDown defines.
        window.showAsDropDown(this.anchorView, this.horizontalOffset, this.verticalOffset, this.gravity);
    }
}
