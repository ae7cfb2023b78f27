/*
 * A menu level that a CascadingPopup is showing.
 */
package unnamed;

public final class MenuInfo {
    public final MenuModel menu;

    public MenuInfo(MenuModel menu) {
        this.menu = menu;
    }
}
