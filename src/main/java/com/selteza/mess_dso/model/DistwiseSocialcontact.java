/*
 * Holds one record of eleven text fields about an event and a person linked to it. The positional
 * constructor sets them all at once, and getter and setter pairs then read or replace each field.
 * Nothing is validated or converted, so whatever strings the caller passes, null or empty
 * included, come back unchanged from the getters.
 */
package com.selteza.mess_dso.model;

public class DistwiseSocialcontact {
    /**
     * These fields carry no access modifier, so any class in the same package can read or
     * overwrite them directly without going through the setters.
     */
    String noofotherattendees;
    String eventloc;
    String eventtime;
    String seatno;
    String eventcatg;
    String eventname;
    String eventdate;
    String remarks;
    String personname;
    String mobileno_person;
    String eventlocpincode;

    /**
     * All eleven parameters are Strings, so arguments passed in the wrong order still compile;
     * callers must keep exactly this order, from the attendee count first to the pincode last.
     * Declaring this constructor means Java adds no no-argument constructor.
     */
    public DistwiseSocialcontact(String noofotherattendees, String eventloc, String eventtime, String seatno, String eventcatg, String eventname, String eventdate, String remarks, String personname, String mobileno_person, String eventlocpincode) {
        this.noofotherattendees = noofotherattendees;
        this.eventloc = eventloc;
        this.eventtime = eventtime;
        this.seatno = seatno;
        this.eventcatg = eventcatg;
        this.eventname = eventname;
        this.eventdate = eventdate;
        this.remarks = remarks;
        this.personname = personname;
        this.mobileno_person = mobileno_person;
        this.eventlocpincode = eventlocpincode;
    }

    /**
     * Returns the attendee count as text, so a caller doing arithmetic has to parse it, and
     * Integer.parseInt throws NumberFormatException on null or an empty string.
     */
    public String getNoofotherattendees() {
        return noofotherattendees;
    }

    public void setNoofotherattendees(String noofotherattendees) {
        this.noofotherattendees = noofotherattendees;
    }

    public String getEventloc() {
        return eventloc;
    }

    public void setEventloc(String eventloc) {
        this.eventloc = eventloc;
    }


    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getSeatno() {
        return seatno;
    }

    public void setSeatno(String seatno) {
        this.seatno = seatno;
    }

    public String getEventcatg() {
        return eventcatg;
    }

    public void setEventcatg(String eventcatg) {
        this.eventcatg = eventcatg;
    }

    public String getEventname() {
        return eventname;
    }

    public void setEventname(String eventname) {
        this.eventname = eventname;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getMobileno_person() {
        return mobileno_person;
    }

    public void setMobileno_person(String mobileno_person) {
        this.mobileno_person = mobileno_person;
    }

    public String getEventlocpincode() {
        return eventlocpincode;
    }

    public void setEventlocpincode(String eventlocpincode) {
        this.eventlocpincode = eventlocpincode;
    }
}
