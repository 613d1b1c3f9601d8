/*
 * Holds menu items in the order they were added. add builds an Item from a title and an icon,
 * appends it and returns it. toString gives the title, so list adapters display it.
 */
package app.popup;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public class MenuBuilder {
    public final List<Item> items = new ArrayList<>();

    public final Item add(CharSequence title, Drawable icon) {
        Item item = new Item(title, icon);
        this.items.add(item);
        return item;
    }

    public static final class Item {
        public final CharSequence title;
        public final Drawable icon;

        public Item(CharSequence title, Drawable icon) {
            this.title = title;
            this.icon = icon;
        }

        // The list shows an item by its title
        @Override
        public String toString() {
            // String.valueOf turns a null title into the text "null" instead of throwing.
            return String.valueOf(this.title);
        }
    }
}
