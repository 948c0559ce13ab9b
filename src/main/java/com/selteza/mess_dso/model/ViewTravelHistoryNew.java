/*
 * Holds eight text fields for one travel entry: travel_fromothercountry, frmcnt, modeoftravel and
 * dateofarrival, plus India-suffixed from city, to city, travel date and travel mode. The
 * constructor sets all eight, and getters and setters read or replace each one without checks or
 * conversion.
 */
package com.selteza.mess_dso.model;

public class ViewTravelHistoryNew {
    private String travel_fromothercountry;
    private String dateoftravel_india;
    /**
     * modeoftravel and modeoftravel_india are independent fields, so setting one leaves the other
     * unchanged.
     */
    private String modeoftravel;
    private String fromcity_india;
    private String tocity_india;
    /**
     * dateofarrival and dateoftravel_india are plain text, so ordering them needs parsing. As
     * strings, "10-01" sorts before "9-12" regardless of which date is earlier.
     */
    private String dateofarrival;
    private String frmcnt;
    private String modeoftravel_india;

    /**
     * The constructor takes eight positional Strings, with modeoftravel third and
     * modeoftravel_india last. A caller must keep this exact order, because swapped arguments
     * still compile.
     */
    public ViewTravelHistoryNew(String travel_fromothercountry, String dateoftravel_india, String modeoftravel, String fromcity_india, String tocity_india, String dateofarrival, String frmcnt, String modeoftravel_india) {
        this.travel_fromothercountry = travel_fromothercountry;
        this.dateoftravel_india = dateoftravel_india;
        this.modeoftravel = modeoftravel;
        this.fromcity_india = fromcity_india;
        this.tocity_india = tocity_india;
        this.dateofarrival = dateofarrival;
        this.frmcnt = frmcnt;
        this.modeoftravel_india = modeoftravel_india;
    }

    public String getTravel_fromothercountry() {
        return travel_fromothercountry;
    }

    public void setTravel_fromothercountry(String travel_fromothercountry) {
        this.travel_fromothercountry = travel_fromothercountry;
    }

    public String getDateoftravel_india() {
        return dateoftravel_india;
    }

    public void setDateoftravel_india(String dateoftravel_india) {
        this.dateoftravel_india = dateoftravel_india;
    }

    public String getModeoftravel() {
        return modeoftravel;
    }

    public void setModeoftravel(String modeoftravel) {
        this.modeoftravel = modeoftravel;
    }

    public String getFromcity_india() {
        return fromcity_india;
    }

    public void setFromcity_india(String fromcity_india) {
        this.fromcity_india = fromcity_india;
    }

    public String getTocity_india() {
        return tocity_india;
    }

    public void setTocity_india(String tocity_india) {
        this.tocity_india = tocity_india;
    }

    public String getDateofarrival() {
        return dateofarrival;
    }

    public void setDateofarrival(String dateofarrival) {
        this.dateofarrival = dateofarrival;
    }

    public String getFrmcnt() {
        return frmcnt;
    }

    public void setFrmcnt(String frmcnt) {
        this.frmcnt = frmcnt;
    }

    public String getModeoftravel_india() {
        return modeoftravel_india;
    }

    public void setModeoftravel_india(String modeoftravel_india) {
        this.modeoftravel_india = modeoftravel_india;
    }
}
