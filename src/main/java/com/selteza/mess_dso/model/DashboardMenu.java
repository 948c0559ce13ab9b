/*
 * Read-only holder pairing a menu name with its count, both kept as the strings passed to the
 * constructor.
 */
package com.selteza.mess_dso.model;

public class DashboardMenu {
    private String menu_name;
    private String menu_count;

    public DashboardMenu(String menu_name, String menu_count) {
        this.menu_name = menu_name;
        this.menu_count = menu_count;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public String getMenu_count() {
        return menu_count;
    }
}
