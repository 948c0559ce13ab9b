/*
 * Holds thirteen text fields from one report: severity, message, event date and time, one field
 * for each named symptom, the contactcovidpat and retunrabroad values, and others_specify. The
 * constructor sets them all at once, and getter and setter pairs read or replace each one. Values
 * are kept exactly as passed; nothing here interprets them, so reading what a symptom value means
 * is left to the caller.
 */
package com.selteza.mess_dso.model;

public class ViewReportSymptomsModel {
    /**
     * Every field is a String with no default, so any value the constructor receives as null stays
     * null until its setter is called.
     */
    private String severity;
    private String contactcovidpat;
    private String fever;
    /**
     * Date and time are separate unparsed strings, so combining or ordering them is left to the
     * caller. Comparing dates as text orders them correctly only if their format sorts lexically.
     */
    private String eventtime;
    private String message;
    private String cough;
    private String bodypains;
    private String eventdate;
    private String soarthroat;
    private String retunrabroad;
    private String headache;
    private String breathlessness;
    private String others_specify;

    /**
     * The thirteen positional Strings run severity, contactcovidpat, fever, eventtime, message,
     * cough, bodypains, eventdate, soarthroat, retunrabroad, headache, breathlessness,
     * others_specify. The symptom values sit between unrelated fields, so a shifted argument
     * compiles but puts a value in the wrong field.
     */
    public ViewReportSymptomsModel(String severity, String contactcovidpat, String fever, String eventtime, String message, String cough, String bodypains, String eventdate, String soarthroat, String retunrabroad, String headache, String breathlessness, String others_specify) {
        this.severity = severity;
        this.contactcovidpat = contactcovidpat;
        this.fever = fever;
        this.eventtime = eventtime;
        this.message = message;
        this.cough = cough;
        this.bodypains = bodypains;
        this.eventdate = eventdate;
        this.soarthroat = soarthroat;
        this.retunrabroad = retunrabroad;
        this.headache = headache;
        this.breathlessness = breathlessness;
        this.others_specify = others_specify;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getContactcovidpat() {
        return contactcovidpat;
    }

    public void setContactcovidpat(String contactcovidpat) {
        this.contactcovidpat = contactcovidpat;
    }

    public String getFever() {
        return fever;
    }

    public void setFever(String fever) {
        this.fever = fever;
    }

    public String getEventtime() {
        return eventtime;
    }

    public void setEventtime(String eventtime) {
        this.eventtime = eventtime;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getCough() {
        return cough;
    }

    public void setCough(String cough) {
        this.cough = cough;
    }

    public String getBodypains() {
        return bodypains;
    }

    public void setBodypains(String bodypains) {
        this.bodypains = bodypains;
    }

    public String getEventdate() {
        return eventdate;
    }

    public void setEventdate(String eventdate) {
        this.eventdate = eventdate;
    }

    public String getSoarthroat() {
        return soarthroat;
    }

    public void setSoarthroat(String soarthroat) {
        this.soarthroat = soarthroat;
    }

    public String getRetunrabroad() {
        return retunrabroad;
    }

    public void setRetunrabroad(String retunrabroad) {
        this.retunrabroad = retunrabroad;
    }

    public String getHeadache() {
        return headache;
    }

    public void setHeadache(String headache) {
        this.headache = headache;
    }

    public String getBreathlessness() {
        return breathlessness;
    }

    public void setBreathlessness(String breathlessness) {
        this.breathlessness = breathlessness;
    }

    public String getOthers_specify() {
        return others_specify;
    }

    public void setOthers_specify(String others_specify) {
        this.others_specify = others_specify;
    }
}
