/*
 * Holds six text fields for one person row: gender, district name, patienttype, age, name and
 * contact number. The constructor sets them and getters and setters access them without checks.
 */
package com.selteza.mess_dso.model;

public class StateLevelPersonsListModel {
    private String gender;
    private String distname;
    private String patienttype;
    /**
     * age is stored as text, so numeric range checks or sorting need parsing first;
     * "45".compareTo("7") is negative, so a string sort puts 45 before 7.
     */
    private String age;
    private String personname;
    private String contactno;

    /**
     * gender comes first and contactno last; swapping two Strings still compiles.
     */
    public StateLevelPersonsListModel(String gender, String distname, String patienttype, String age, String personname, String contactno) {
        this.gender = gender;
        this.distname = distname;
        this.patienttype = patienttype;
        this.age = age;
        this.personname = personname;
        this.contactno = contactno;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getDistname() {
        return distname;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }

    public String getPatienttype() {
        return patienttype;
    }

    public void setPatienttype(String patienttype) {
        this.patienttype = patienttype;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getPersonname() {
        return personname;
    }

    public void setPersonname(String personname) {
        this.personname = personname;
    }

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }
}
