/*
 * Holds the same twelve status counts that DashBoard_Dist carries, as Strings, but with no
 * district name and in a different constructor order. Each value is set in the constructor or a
 * setter and returned unchanged. No method computes or checks anything.
 */
package com.selteza.mess_dso.model;

public class DashBoard_NodalOfficer {
    private String HomeQuarantined;
    private String Recovered;
    private String Diceased;
    private String QuarantinedatFacility;
    private String Suspected;
    private String Discharged;
    private String MigratedOut;
    private String NotTraceable;
    private String Surveyed;
    private String Hospitalized;
    private String Normal;
    private String LeftCountry;

    /**
     * The order here starts homeQuarantined, recovered, diceased, while DashBoard_Dist starts
     * recovered, quarantinedatFacility, discharged. Arguments copied from one constructor call to
     * the other compile but fill the wrong fields.
     */
    public DashBoard_NodalOfficer(String homeQuarantined, String recovered, String diceased,
                                  String quarantinedatFacility, String suspected, String discharged,
                                  String migratedOut, String notTraceable, String surveyed, String hospitalized,
                                  String normal, String leftCountry) {
        // No parameter has its field's exact name, so each assignment works without this. If a
        // parameter were renamed to match its field, it would shadow the field and the line would
        // leave the field null.
        HomeQuarantined = homeQuarantined;
        Recovered = recovered;
        Diceased = diceased;
        QuarantinedatFacility = quarantinedatFacility;
        Suspected = suspected;
        Discharged = discharged;
        MigratedOut = migratedOut;
        NotTraceable = notTraceable;
        Surveyed = surveyed;
        Hospitalized = hospitalized;
        Normal = normal;
        LeftCountry = leftCountry;
    }

    /**
     * Returns whatever text was stored, which may be null or empty. A caller summing the twelve
     * counts must convert each one first.
     */
    public String getHomeQuarantined() {
        return HomeQuarantined;
    }

    public void setHomeQuarantined(String homeQuarantined) {
        HomeQuarantined = homeQuarantined;
    }

    public String getRecovered() {
        return Recovered;
    }

    public void setRecovered(String recovered) {
        Recovered = recovered;
    }

    public String getDiceased() {
        return Diceased;
    }

    public void setDiceased(String diceased) {
        Diceased = diceased;
    }

    public String getQuarantinedatFacility() {
        return QuarantinedatFacility;
    }

    public void setQuarantinedatFacility(String quarantinedatFacility) {
        QuarantinedatFacility = quarantinedatFacility;
    }

    public String getSuspected() {
        return Suspected;
    }

    public void setSuspected(String suspected) {
        Suspected = suspected;
    }

    public String getDischarged() {
        return Discharged;
    }

    public void setDischarged(String discharged) {
        Discharged = discharged;
    }

    public String getMigratedOut() {
        return MigratedOut;
    }

    public void setMigratedOut(String migratedOut) {
        MigratedOut = migratedOut;
    }

    public String getNotTraceable() {
        return NotTraceable;
    }

    public void setNotTraceable(String notTraceable) {
        NotTraceable = notTraceable;
    }

    public String getSurveyed() {
        return Surveyed;
    }

    public void setSurveyed(String surveyed) {
        Surveyed = surveyed;
    }

    public String getHospitalized() {
        return Hospitalized;
    }

    public void setHospitalized(String hospitalized) {
        Hospitalized = hospitalized;
    }

    public String getNormal() {
        return Normal;
    }

    public void setNormal(String normal) {
        Normal = normal;
    }

    public String getLeftCountry() {
        return LeftCountry;
    }

    public void setLeftCountry(String leftCountry) {
        LeftCountry = leftCountry;
    }
}
