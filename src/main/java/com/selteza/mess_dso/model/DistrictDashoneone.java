/*
 * Holds nine String values for one district summary: Nodal_Officer_Name, Nodal_Officer_Mobile,
 * State_Name, User_Name, District_Name and four No_of_Persons_ counts. The constructor fills all
 * nine, the getters return them unchanged and the setters replace them one at a time. No
 * arithmetic or checking is done, so the counts stay text.
 */
package com.selteza.mess_dso.model;

/**
 * The fields carry no access modifier, so other classes in the same package can read or write them
 * directly and skip the setters.
 */
public class DistrictDashoneone {
    String Nodal_Officer_Mobile;
    String State_Name;
    String User_Name;
    String No_of_Persons_Infected;
    String No_of_Persons_Suspected;
    String District_Name;
    String No_of_Persons_Recovered;
    String No_of_Persons_Died;
    String Nodal_Officer_Name;

    /**
     * nodal_Officer_Mobile is first and nodal_Officer_Name ninth, and district_Name sits sixth,
     * between the suspected and recovered counts. All are Strings, so a misplaced argument still
     * compiles.
     */
    public DistrictDashoneone(String nodal_Officer_Mobile, String state_Name, String user_Name,
                              String no_of_Persons_Infected, String no_of_Persons_Suspected,
                              String district_Name, String no_of_Persons_Recovered,
                              String no_of_Persons_Died, String nodal_Officer_Name) {
        // Every parameter differs from its field in first-letter case, so a plain assignment
        // reaches the field. Renaming a parameter to the exact field name would make the
        // assignment write to the parameter itself.
        Nodal_Officer_Mobile = nodal_Officer_Mobile;
        State_Name = state_Name;
        User_Name = user_Name;
        No_of_Persons_Infected = no_of_Persons_Infected;
        No_of_Persons_Suspected = no_of_Persons_Suspected;
        District_Name = district_Name;
        No_of_Persons_Recovered = no_of_Persons_Recovered;
        No_of_Persons_Died = no_of_Persons_Died;
        Nodal_Officer_Name = nodal_Officer_Name;
    }

    public String getNodal_Officer_Mobile() {
        return Nodal_Officer_Mobile;
    }

    public void setNodal_Officer_Mobile(String nodal_Officer_Mobile) {
        Nodal_Officer_Mobile = nodal_Officer_Mobile;
    }

    public String getState_Name() {
        return State_Name;
    }

    public void setState_Name(String state_Name) {
        State_Name = state_Name;
    }

    public String getUser_Name() {
        return User_Name;
    }

    public void setUser_Name(String user_Name) {
        User_Name = user_Name;
    }

    /**
     * Returns the count as text. For example, "0" and "" both come back exactly as given, and the
     * caller decides how to read them.
     */
    public String getNo_of_Persons_Infected() {
        return No_of_Persons_Infected;
    }

    public void setNo_of_Persons_Infected(String no_of_Persons_Infected) {
        No_of_Persons_Infected = no_of_Persons_Infected;
    }

    public String getNo_of_Persons_Suspected() {
        return No_of_Persons_Suspected;
    }

    public void setNo_of_Persons_Suspected(String no_of_Persons_Suspected) {
        No_of_Persons_Suspected = no_of_Persons_Suspected;
    }

    public String getDistrict_Name() {
        return District_Name;
    }

    public void setDistrict_Name(String district_Name) {
        District_Name = district_Name;
    }

    public String getNo_of_Persons_Recovered() {
        return No_of_Persons_Recovered;
    }

    public void setNo_of_Persons_Recovered(String no_of_Persons_Recovered) {
        No_of_Persons_Recovered = no_of_Persons_Recovered;
    }

    public String getNo_of_Persons_Died() {
        return No_of_Persons_Died;
    }

    public void setNo_of_Persons_Died(String no_of_Persons_Died) {
        No_of_Persons_Died = no_of_Persons_Died;
    }

    public String getNodal_Officer_Name() {
        return Nodal_Officer_Name;
    }

    public void setNodal_Officer_Name(String nodal_Officer_Name) {
        Nodal_Officer_Name = nodal_Officer_Name;
    }
}
