/*
 * Holds one officer row: name, e-mail id, id, mobile number, district name and sub-district. The
 * constructor sets the six fields in that order and getters return them. The field order matters
 * because every argument is a String, so swapped arguments compile without error.
 */
package com.selteza.mess_dso.model;

public class OfficersListModel {
    private String name;
    private String emailid;
    private String id;
    private String mobileno;
    private String distname;
    private String subdistrict;

    /**
     * Stores arguments unchanged; null or empty values pass straight through to the getters.
     */
    public OfficersListModel(String name, String emailid, String id, String mobileno, String distname, String subdistrict) {
        this.name = name;
        this.emailid = emailid;
        this.id = id;
        this.mobileno = mobileno;
        this.distname = distname;
        this.subdistrict = subdistrict;
    }

    public String getName() {
        return name;
    }

    public String getEmailid() {
        return emailid;
    }

    public String getId() {
        return id;
    }

    public String getMobileno() {
        return mobileno;
    }

    public String getDistname() {
        return distname;
    }

    public String getSubdistrict() {
        return subdistrict;
    }
}
