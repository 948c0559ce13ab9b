/*
 * Holds five String values for one person: fathername, gender, todaystatus, age and personname.
 * The constructor sets them together, and the accessors read or replace them one at a time. age is
 * text like the rest, so "42" and non-numeric text are stored alike and nothing checks either.
 */
package com.selteza.mess_dso.model;

public class DashBoard_Dist1 {

    private String fathername;
    private String gender;
    private String todaystatus;
    private String age;
    private String personname;

    /**
     * personname is the last parameter, after age. All five are Strings, so only their positions
     * keep the fields right.
     */
    public DashBoard_Dist1(String fathername, String gender, String todaystatus, String age, String personname) {
        this.fathername = fathername;
        this.gender = gender;
        this.todaystatus = todaystatus;
        this.age = age;
        this.personname = personname;
    }

    public String getFathername() {
        return fathername;
    }

    public void setFathername(String fathername) {
        this.fathername = fathername;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getTodaystatus() {
        return todaystatus;
    }

    public void setTodaystatus(String todaystatus) {
        this.todaystatus = todaystatus;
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
}
