/*
 * An item of a MenuModel; hovering one that has a sub-menu opens that sub-menu.
 */
package unnamed;

public class MenuEntry {
    public final MenuModel subMenu;

    public MenuEntry(MenuModel subMenu) {
        this.subMenu = subMenu;
    }
}
