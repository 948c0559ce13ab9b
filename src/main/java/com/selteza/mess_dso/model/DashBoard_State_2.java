/*
 * Stores five String values about one person: fathername, gender, todaystatus, age and personname.
 * It has the same fields, constructor order and accessors as DashBoard_Dist1 but is an unrelated
 * type, so an instance of one cannot be passed where the other is expected.
 */
package com.selteza.mess_dso.model;

public class DashBoard_State_2 {

    private String fathername;
    private String gender;
    private String todaystatus;
    private String age;
    private String personname;

    /**
     * The order is positional: personname comes fifth, after age. Swapping any two arguments still
     * compiles, since all are Strings.
     */
    public DashBoard_State_2(String fathername, String gender, String todaystatus, String age, String personname) {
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
