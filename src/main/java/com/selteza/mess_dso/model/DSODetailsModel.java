/*
 * Holds one row of twelve String values: dso_name, state_Name, dist_name, dist_code, DSO_Mobile,
 * Total_Districts and six counts about persons and nodal officers. The constructor fills all
 * twelve in one call. Each getter returns its field unchanged, and each setter replaces one field
 * afterwards. No method parses, checks or combines values, so a count such as "12" stays text and
 * a null passed in comes back out of the getter.
 */
package com.selteza.mess_dso.model;

/**
 * equals and hashCode are not overridden, so two instances holding the same twelve values compare
 * as different objects.
 */
public class DSODetailsModel {

    private String dso_name;
    private String state_Name;
    private String No_of_Persons_Infected;
    private String dist_name;
    private String DSO_Mobile;
    private String No_of_Persons_Suspected;
    private String dist_code;
    private String Total_Districts;
    private String No_of_Persons_Recovered;
    private String No_of_Persons_Died;
    private String Nodal_Officers;
    private String Nodel_Officers_Logged_at_least_once;

    /**
     * All twelve parameters are Strings, so the compiler cannot catch swapped arguments. dist_name
     * is fourth and dist_code seventh, between no_of_Persons_Suspected and total_Districts.
     */
    public DSODetailsModel(String dso_name, String state_Name, String no_of_Persons_Infected, String dist_name, String DSO_Mobile,
                           String no_of_Persons_Suspected, String dist_code, String total_Districts, String no_of_Persons_Recovered,
                           String no_of_Persons_Died, String nodal_Officers, String nodel_Officers_Logged_at_least_once) {
        this.dso_name = dso_name;
        this.state_Name = state_Name;
        // Capital-named fields are assigned without this. because each parameter differs from its
        // field only in the case of its first letter. Renaming a parameter to the exact field name
        // would turn the line into a self-assignment and leave the field null.
        No_of_Persons_Infected = no_of_Persons_Infected;
        this.dist_name = dist_name;
        // Here the parameter has the field's exact name, so this. is required. Without it the
        // parameter would be assigned to itself and getDSO_Mobile would return null.
        this.DSO_Mobile = DSO_Mobile;
        No_of_Persons_Suspected = no_of_Persons_Suspected;
        this.dist_code = dist_code;
        Total_Districts = total_Districts;
        No_of_Persons_Recovered = no_of_Persons_Recovered;
        No_of_Persons_Died = no_of_Persons_Died;
        Nodal_Officers = nodal_Officers;
        Nodel_Officers_Logged_at_least_once = nodel_Officers_Logged_at_least_once;
    }

    public String getDso_name() {
        return dso_name;
    }

    public void setDso_name(String dso_name) {
        this.dso_name = dso_name;
    }

    public String getState_Name() {
        return state_Name;
    }

    public void setState_Name(String state_Name) {
        this.state_Name = state_Name;
    }

    /**
     * Returns the count as stored text. A caller that needs a number must parse it, and a null or
     * non-numeric value is not caught here.
     */
    public String getNo_of_Persons_Infected() {
        return No_of_Persons_Infected;
    }

    public void setNo_of_Persons_Infected(String no_of_Persons_Infected) {
        No_of_Persons_Infected = no_of_Persons_Infected;
    }

    public String getDist_name() {
        return dist_name;
    }

    public void setDist_name(String dist_name) {
        this.dist_name = dist_name;
    }

    public String getDSO_Mobile() {
        return DSO_Mobile;
    }

    public void setDSO_Mobile(String DSO_Mobile) {
        this.DSO_Mobile = DSO_Mobile;
    }

    public String getNo_of_Persons_Suspected() {
        return No_of_Persons_Suspected;
    }

    public void setNo_of_Persons_Suspected(String no_of_Persons_Suspected) {
        No_of_Persons_Suspected = no_of_Persons_Suspected;
    }

    public String getDist_code() {
        return dist_code;
    }

    public void setDist_code(String dist_code) {
        this.dist_code = dist_code;
    }

    public String getTotal_Districts() {
        return Total_Districts;
    }

    public void setTotal_Districts(String total_Districts) {
        Total_Districts = total_Districts;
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

    public String getNodal_Officers() {
        return Nodal_Officers;
    }

    /**
     * Nodal_Officers and Nodel_Officers_Logged_at_least_once are independent fields. Setting one
     * never updates the other, and nothing keeps the logged-in figure at or below the officer
     * figure.
     */
    public void setNodal_Officers(String nodal_Officers) {
        Nodal_Officers = nodal_Officers;
    }

    public String getNodel_Officers_Logged_at_least_once() {
        return Nodel_Officers_Logged_at_least_once;
    }

    public void setNodel_Officers_Logged_at_least_once(String nodel_Officers_Logged_at_least_once) {
        Nodel_Officers_Logged_at_least_once = nodel_Officers_Logged_at_least_once;
    }
}
