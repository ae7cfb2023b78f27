/*
 * Runs a hover on a cascading menu: closes the next level (the one after the hovered menu), then opens the hovered entry's sub-menu.
 */
package unnamed;

public final class HoverRunnable implements Runnable {
    public final ProxyHolder owner;
    public final MenuInfo next;
    public final MenuEntry entry;

    public HoverRunnable(ProxyHolder owner, MenuInfo next, MenuEntry entry, MenuModel menu, int flags) {
        this.owner = owner;
        this.next = next;
        this.entry = entry;
    }

    @Override
    public void run() {
        CascadingPopup popup = (CascadingPopup) owner.payload;
        if (next != null) {
            popup.close(next.menu);
        }
        if (entry.subMenu != null) {
            popup.open(entry.subMenu);
        }
    }
}
