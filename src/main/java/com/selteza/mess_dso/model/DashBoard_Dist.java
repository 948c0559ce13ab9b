/*
 * Carries thirteen String values for one district row: twelve status counts followed by dist_name.
 * Values go in through the constructor or the setters and come back unchanged through the getters.
 * Nothing here parses, totals or validates them.
 */
package com.selteza.mess_dso.model;

public class DashBoard_Dist {
    private String Recovered;
    private String QuarantinedatFacility;
    private String Discharged;
    private String Surveyed;
    private String Hospitalized;
    private String Normal;
    private String LeftCountry;
    private String HomeQuarantined;
    private String Diceased;
    private String Suspected;
    private String MigratedOut;
    private String NotTraceable;
    private String dist_name;

    /**
     * Arguments are matched by position only: recovered is first, notTraceable twelfth and
     * dist_name thirteenth. Since every parameter is a String, a reordered call still compiles.
     */
    public DashBoard_Dist(String recovered, String quarantinedatFacility, String discharged, String surveyed,
                          String hospitalized, String normal, String leftCountry, String homeQuarantined,
                          String diceased, String suspected, String migratedOut, String notTraceable,
                          String dist_name) {
        // Capital-named fields take their parameters without this. because the names differ in
        // first-letter case. Only dist_name, whose parameter matches its field exactly, needs
        // this.
        Recovered = recovered;
        QuarantinedatFacility = quarantinedatFacility;
        Discharged = discharged;
        Surveyed = surveyed;
        Hospitalized = hospitalized;
        Normal = normal;
        LeftCountry = leftCountry;
        HomeQuarantined = homeQuarantined;
        Diceased = diceased;
        Suspected = suspected;
        MigratedOut = migratedOut;
        NotTraceable = notTraceable;
        this.dist_name = dist_name;
    }

    /**
     * Returns the stored text as given, or null if null was passed in. For example, a row built
     * with recovered "5" returns the String "5", not a number.
     */
    public String getRecovered() {
        return Recovered;
    }

    public void setRecovered(String recovered) {
        Recovered = recovered;
    }

    public String getQuarantinedatFacility() {
        return QuarantinedatFacility;
    }

    public void setQuarantinedatFacility(String quarantinedatFacility) {
        QuarantinedatFacility = quarantinedatFacility;
    }

    public String getDischarged() {
        return Discharged;
    }

    public void setDischarged(String discharged) {
        Discharged = discharged;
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

    public String getHomeQuarantined() {
        return HomeQuarantined;
    }

    public void setHomeQuarantined(String homeQuarantined) {
        HomeQuarantined = homeQuarantined;
    }

    /**
     * Like every getter here, this returns the value last set by the constructor or setDiceased,
     * with no conversion.
     */
    public String getDiceased() {
        return Diceased;
    }

    public void setDiceased(String diceased) {
        Diceased = diceased;
    }

    public String getSuspected() {
        return Suspected;
    }

    public void setSuspected(String suspected) {
        Suspected = suspected;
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

    public String getDist_name() {
        return dist_name;
    }

    /**
     * Replacing dist_name leaves all twelve counts untouched, because the class keeps no link
     * between the name and the figures.
     */
    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }
}
