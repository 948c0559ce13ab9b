/*
 * Read-only pair of a menu name and its count, stored exactly as the strings given to the
 * constructor.
 */
package com.selteza.mess_dso.model;

public class NodalOfficerDashMenu {
    private String menuName;
    private String menuCount;

    public NodalOfficerDashMenu(String menuName, String menuCount) {
        this.menuName = menuName;
        this.menuCount = menuCount;
    }

    public String getMenuName() {
        return menuName;
    }

    public String getMenuCount() {
        return menuCount;
    }
}
