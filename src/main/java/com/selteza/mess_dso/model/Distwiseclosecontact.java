/*
 * Holds one record of four text fields: an event date and time, a person's name and a mobile
 * number. The constructor fills them and getter and setter pairs expose them, with no checks or
 * conversion.
 */
package com.selteza.mess_dso.model;

public class Distwiseclosecontact {
    String eventtime;
    String personalname;
    String mobileno;
    String eventdate;

    /**
     * The parameter order puts eventtime before eventdate; both are Strings, so swapping them
     * compiles without error.
     */
    public Distwiseclosecontact(String eventtime, String personalname, String mobileno, String eventdate) {
        this.eventtime = eventtime;
        this.personalname = personalname;
        this.mobileno = mobileno;
        this.eventdate = eventdate;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getPersonalname() {
        return personalname;
    }

    public void setPersonalname(String personalname) {
        this.personalname = personalname;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }
}
