/*
 * One level of a cascading menu; CascadingPopup tracks the levels it shows by identity.
 */
package unnamed;

public class MenuModel {
}
