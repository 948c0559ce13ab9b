/*
 * Holds fifteen String values for one district: the twelve status counts found in DashBoard_Dist,
 * plus dist_name, dist_code and Infected. Values enter through the constructor. Fourteen fields
 * also have setters, but Infected has only a getter, so it keeps its constructor value for the
 * object's whole life. No method parses or validates, so counts remain text.
 */
package com.selteza.mess_dso.model;

public class DashBoard_State_1 {
    private String Recovered;
    private String QuarantinedatFacility;
    private String Discharged;
    private String dist_name;
    private String Surveyed;
    private String Hospitalized;
    private String Normal;
    private String LeftCountry;
    private String HomeQuarantined;
    private String Diceased;
    private String Suspected;
    private String MigratedOut;
    private String NotTraceable;
    private String dist_code;
    /**
     * Assigned only in the constructor; no method in the class writes it afterwards.
     */
    private String Infected;

    /**
     * Fifteen Strings with dist_name fourth and dist_code fourteenth, the infected count last.
     * DashBoard_Dist takes dist_name last, so a call copied between them compiles but shifts
     * values into the wrong fields.
     */
    public DashBoard_State_1(String recovered, String quarantinedatFacility, String discharged, String dist_name,
                             String surveyed, String hospitalized, String normal, String leftCountry,
                             String homeQuarantined, String diceased, String suspected, String migratedOut,
                             String notTraceable, String dist_code, String infected) {
        // Capital-named fields take their lower-case parameters directly, because the names differ
        // in first-letter case.
        Recovered = recovered;
        QuarantinedatFacility = quarantinedatFacility;
        Discharged = discharged;
        // This parameter matches the field name exactly, so this. is needed. Without it the line
        // would assign the parameter to itself and getDist_name would return null.
        this.dist_name = dist_name;
        Surveyed = surveyed;
        Hospitalized = hospitalized;
        Normal = normal;
        LeftCountry = leftCountry;
        HomeQuarantined = homeQuarantined;
        Diceased = diceased;
        Suspected = suspected;
        MigratedOut = migratedOut;
        NotTraceable = notTraceable;
        // Same reason as dist_name: this. separates the field from the identically named
        // parameter.
        this.dist_code = dist_code;
        Infected = infected;
    }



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

    /**
     * Returns the name passed fourth to the constructor or set later. dist_name and dist_code are
     * stored independently, so a row built with "North" and "07" returns those two values with no
     * check that they belong together.
     */
    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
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

    public String getDist_code() {
        return dist_code;
    }

    public void setDist_code(String dist_code) {
        this.dist_code = dist_code;
    }

    /**
     * Returns the fifteenth constructor argument. Because there is no setter, a different value
     * needs a new instance.
     */
    public String getInfected() {
        return Infected;
    }
}
