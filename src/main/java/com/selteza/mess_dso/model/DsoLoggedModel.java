/*
 * Carries four text values: a district name, a name, a mobile number and an email id. They are
 * given together to the constructor and then read or changed one at a time through getters and
 * setters.
 */
package com.selteza.mess_dso.model;

public class DsoLoggedModel {
    private String dist_name;
    private String dso_name;
    private String mobilNo;
    private String emailid;

    /**
     * The parameter order is dist_name, dso_name, mobilNo, emailid; all four are Strings, so a
     * swap compiles silently.
     */
    public DsoLoggedModel(String dist_name, String dso_name, String mobilNo, String emailid) {
        this.dist_name = dist_name;
        this.dso_name = dso_name;
        this.mobilNo = mobilNo;
        this.emailid = emailid;
    }

    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }

    public String getDso_name() {
        return dso_name;
    }

    public void setDso_name(String dso_name) {
        this.dso_name = dso_name;
    }

    public String getMobilNo() {
        return mobilNo;
    }

    public void setMobilNo(String mobilNo) {
        this.mobilNo = mobilNo;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }
}
