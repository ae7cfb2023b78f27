/*
 * A popup showing nested menu levels, the outermost first; hover actions run later on hoverHandler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class CascadingPopup {
    public final Handler hoverHandler = new Handler(Looper.getMainLooper());
    public final List<MenuInfo> showingMenus = new ArrayList<>();

    public void open(MenuModel menu) {
        showingMenus.add(new MenuInfo(menu));
    }

    // Closes the level showing menu and every level opened from it.
    public void close(MenuModel menu) {
        for (int i = 0; i < showingMenus.size(); i++) {
            if (showingMenus.get(i).menu == menu) {
                showingMenus.subList(i, showingMenus.size()).clear();
                return;
            }
        }
    }
}
