/*
 * Holds six String values for one person row: distname, dsoname, emailid, mobileno, Onboarded and
 * personname. The constructor sets all six, and each accessor reads or replaces one. Nothing
 * checks the format of emailid or mobileno, or what text Onboarded holds.
 */
package com.selteza.mess_dso.model;

public class DistrictNoofNOs {
    private String distname;
    private String dsoname;
    private String emailid;
    private String mobileno;
    private String Onboarded;
    private String personname;

    /**
     * onboarded is fifth and personname last. All are Strings, so their order is the only guard.
     * Only Onboarded is assigned without this., since its parameter differs in first-letter case.
     */
    public DistrictNoofNOs(String distname, String dsoname, String emailid, String mobileno,
                           String onboarded, String personname) {
        this.distname = distname;
        this.dsoname = dsoname;
        this.emailid = emailid;
        this.mobileno = mobileno;
        Onboarded = onboarded;
        this.personname = personname;
    }

    public String getDistname() {
        return distname;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }

    public String getDsoname() {
        return dsoname;
    }

    public void setDsoname(String dsoname) {
        this.dsoname = dsoname;
    }

    public String getEmailid() {
        return emailid;
    }

    public void setEmailid(String emailid) {
        this.emailid = emailid;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getOnboarded() {
        return Onboarded;
    }

    public void setOnboarded(String onboarded) {
        Onboarded = onboarded;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }
}
