/*
 * Hears the pointer entering and leaving items of a cascading menu.
 */
package unnamed;

import android.view.MenuItem;

public interface MenuHoverListener {
    void scheduleMessage(MenuModel menu, MenuEntry entry);

    void removeCallbacks(MenuModel menu, MenuItem item);
}
