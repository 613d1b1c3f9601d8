/*
 * Robolectric tests that drive MenuPopupHelper end to end. A three-item menu is shown at a point
 * beside a button anchor, and the tests read back the real popup window and its list. Item choices
 * and closing are both recorded in one events list, so their order can be checked. The first test
 * uses the default display; the second uses a wide one set by configuration qualifiers.
 */
package app.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MenuPopupHelperTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Button anchor = new Button(activity);
    private final MenuBuilder menu = new MenuBuilder();
    private final List<String> events = new ArrayList<>();

    private MenuPopupHelper helper() {
        activity.setContentView(anchor);
        // Idling the main looper lets the content view be laid out, so the anchor has a size
        // before the popup is shown.
        shadowOf(Looper.getMainLooper()).idle();
        // menu is an instance field and JUnit makes a new instance for each test, so each test
        // starts with exactly these three items.
        menu.add("Share", null);
        menu.add("Save", null);
        menu.add("Delete", null);
        MenuPopupHelper helper = new MenuPopupHelper(activity, menu, anchor, false, android.R.attr.popupMenuStyle, 0);
        // Records the chosen title by looking it up in the menu the listener is handed.
        helper.itemClickListener = (chosen, index) -> events.add(chosen.items.get(index).title.toString());
        helper.dismissListener = () -> events.add("dismissed");
        return helper;
    }

    @Test
    public void showsItemsAtAnchorAndReportsChoiceAndClosing() {
        MenuPopupHelper helper = helper();
        helper.showAt(10, 20, true, false);
        assertTrue(helper.popup instanceof StandardMenuPopup);
        assertTrue(helper.isPopupShowing());
        PopupWindow window = shadowOf(activity.getApplication()).getLatestPopupWindow();
        // The expected epicenter is a 48-by-48 box centered on the show point: 10 - 24 = -14, 20 -
        // 24 = -4, 10 + 24 = 34 and 20 + 24 = 44.
        assertEquals(new Rect(-14, -4, 34, 44), window.getEpicenterBounds());
        assertEquals(10, helper.popup.horizontalOffset);
        assertEquals(20, helper.popup.verticalOffset);

        ListView list = (ListView) window.getContentView();
        assertEquals(3, list.getAdapter().getCount());
        // Clicking position 1 picks the second item. The item listener fires before the dismissal,
        // so "Save" comes before "dismissed".
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Save", "dismissed"), events);
        assertFalse(helper.isPopupShowing());
    }

    @Test
    @Config(qualifiers = "w800dp-h1000dp")
    public void wideDisplaysCascadeAndEndGravityShiftsByAnchorWidth() {
        MenuPopupHelper helper = helper();
        helper.gravity = Gravity.END;
        helper.showAt(500, 0, true, true);
        assertTrue(helper.popup instanceof CascadingMenuPopup);
        assertTrue(anchor.getWidth() > 0);
        // With END gravity, the horizontal offset is the x given to showAt minus the anchor's
        // width.
        assertEquals(500 - anchor.getWidth(), helper.popup.horizontalOffset);
        // Dismissing the window directly, without a click, still reaches the helper's dismiss
        // listener and records no item.
        shadowOf(activity.getApplication()).getLatestPopupWindow().dismiss();
        assertEquals(List.of("dismissed"), events);
    }
}
