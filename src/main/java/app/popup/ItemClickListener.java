/*
 * Callback given the menu and the chosen item's list position.
 */
package app.popup;

public interface ItemClickListener {
    void onItemClick(MenuBuilder menu, int index);
}
