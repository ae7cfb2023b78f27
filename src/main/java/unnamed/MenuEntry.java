/*
 * An item of a MenuModel; hovering an enabled one that has a sub-menu opens that sub-menu.
 */
package unnamed;

public class MenuEntry {
    public boolean enabled = true;
    public final MenuModel subMenu;

    public MenuEntry(MenuModel subMenu) {
        this.subMenu = subMenu;
    }
}
