/*
 * Holds one menu entry: a label, an int icon value and a status string, all set once by the
 * constructor.
 */
package com.selteza.mess_dso.model;

public class RegisterMenu {
    private String menuName;
    private int menuIcon;
    private String menuStatus;

    /**
     * The status is stored here, but this class has no getter for it.
     */
    public RegisterMenu(String menuName, int menuIcon, String menuStatus) {
        this.menuName = menuName;
        this.menuIcon = menuIcon;
        this.menuStatus = menuStatus;
    }

    public String getMenuName() {
        return menuName;
    }

    public int getMenuIcon() {
        return menuIcon;
    }
}
