/*
 * Holds nine text values for one row: an officer's name and mobile, user, state and district
 * names, and four person counts. The constructor sets them all and getters and setters reach each
 * one. The counts are stored as untouched Strings, so a caller that needs numbers has to parse
 * them.
 */
package com.selteza.mess_dso.model;

public class NodalOfficerDetailsModel {
    /**
     * Field names start with a capital while parameter names start lower case. Java is
     * case-sensitive, so the bare assignments in the constructor and setters hit the fields.
     * Renaming a parameter to match its field exactly would make that assignment a self-assignment
     * and leave the field null.
     */
    private String Nodal_Officer_Mobile;
    private String State_Name;
    private String User_Name;
    private String No_of_Persons_Infected;
    /**
     * The counts are kept as text. Integer.parseInt("12") gives 12, but an empty string or null
     * throws NumberFormatException. Comparing two counts as strings is lexical, so "9" sorts after
     * "10".
     */
    private String No_of_Persons_Suspected;
    private String District_Name;
    private String No_of_Persons_Recovered;
    private String No_of_Persons_Died;
    private String Nodal_Officer_Name;

    /**
     * The officer mobile comes first and the officer name last, with the district name between the
     * suspected and recovered counts. Callers must match this order, because misplaced Strings
     * still compile.
     */
    public NodalOfficerDetailsModel(String nodal_Officer_Mobile, String state_Name, String user_Name, String no_of_Persons_Infected, String no_of_Persons_Suspected, String district_Name, String no_of_Persons_Recovered, String no_of_Persons_Died, String nodal_Officer_Name) {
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
