/*
 * Holds eight String values for one sub-district: its name and code, the number of nodal officers
 * and of those logged in at least once, and counts of infected, suspected, recovered and died
 * persons. The fields are private, filled by the constructor and then read or replaced one at a
 * time. No method derives one figure from another, so a logged-in count larger than the officer
 * count is stored as given.
 */
package com.selteza.mess_dso.model;

public class DistrictNodalOfficerModel {
    private String SubDistrict_Name;
    private String No_of_Infected_Person;
    private String SubDistrict_Code;
    private String No_of_Nodal_Officers_Logged_at_least_once;
    private String No_of_Persons_Recovered;
    private String No_of_Suspected_to_be_Infected_Persons;
    private String No_of_Nodal_Officers;
    private String No_of_Infected_Persons_Died;

    /**
     * Eight positional Strings: subDistrict_Code is third, after the name and before the counts,
     * and no_of_Infected_Persons_Died is last. Swapped arguments compile without error.
     */
    public DistrictNodalOfficerModel(String subDistrict_Name, String no_of_Infected_Person,
                                     String subDistrict_Code, String no_of_Nodal_Officers_Logged_at_least_once,
                                     String no_of_Persons_Recovered, String no_of_Suspected_to_be_Infected_Persons,
                                     String no_of_Nodal_Officers, String no_of_Infected_Persons_Died) {
        // Each parameter differs from its field only in first-letter case, which is why no this.
        // is needed.
        SubDistrict_Name = subDistrict_Name;
        No_of_Infected_Person = no_of_Infected_Person;
        SubDistrict_Code = subDistrict_Code;
        No_of_Nodal_Officers_Logged_at_least_once = no_of_Nodal_Officers_Logged_at_least_once;
        No_of_Persons_Recovered = no_of_Persons_Recovered;
        No_of_Suspected_to_be_Infected_Persons = no_of_Suspected_to_be_Infected_Persons;
        No_of_Nodal_Officers = no_of_Nodal_Officers;
        No_of_Infected_Persons_Died = no_of_Infected_Persons_Died;
    }


    public String getSubDistrict_Name() {
        return SubDistrict_Name;
    }

    public void setSubDistrict_Name(String subDistrict_Name) {
        SubDistrict_Name = subDistrict_Name;
    }

    public String getNo_of_Infected_Person() {
        return No_of_Infected_Person;
    }

    public void setNo_of_Infected_Person(String no_of_Infected_Person) {
        No_of_Infected_Person = no_of_Infected_Person;
    }

    public String getSubDistrict_Code() {
        return SubDistrict_Code;
    }

    public void setSubDistrict_Code(String subDistrict_Code) {
        SubDistrict_Code = subDistrict_Code;
    }

    /**
     * Kept independently of No_of_Nodal_Officers. To get the share who have logged in, a caller
     * must parse both, for example "3" of "4" gives 75 percent.
     */
    public String getNo_of_Nodal_Officers_Logged_at_least_once() {
        return No_of_Nodal_Officers_Logged_at_least_once;
    }

    public void setNo_of_Nodal_Officers_Logged_at_least_once(String no_of_Nodal_Officers_Logged_at_least_once) {
        No_of_Nodal_Officers_Logged_at_least_once = no_of_Nodal_Officers_Logged_at_least_once;
    }

    public String getNo_of_Persons_Recovered() {
        return No_of_Persons_Recovered;
    }

    public void setNo_of_Persons_Recovered(String no_of_Persons_Recovered) {
        No_of_Persons_Recovered = no_of_Persons_Recovered;
    }

    public String getNo_of_Suspected_to_be_Infected_Persons() {
        return No_of_Suspected_to_be_Infected_Persons;
    }

    public void setNo_of_Suspected_to_be_Infected_Persons(String no_of_Suspected_to_be_Infected_Persons) {
        No_of_Suspected_to_be_Infected_Persons = no_of_Suspected_to_be_Infected_Persons;
    }

    public String getNo_of_Nodal_Officers() {
        return No_of_Nodal_Officers;
    }

    public void setNo_of_Nodal_Officers(String no_of_Nodal_Officers) {
        No_of_Nodal_Officers = no_of_Nodal_Officers;
    }

    /**
     * Returns the stored text unchanged; it is not tied to No_of_Infected_Person or
     * No_of_Persons_Recovered.
     */
    public String getNo_of_Infected_Persons_Died() {
        return No_of_Infected_Persons_Died;
    }

    public void setNo_of_Infected_Persons_Died(String no_of_Infected_Persons_Died) {
        No_of_Infected_Persons_Died = no_of_Infected_Persons_Died;
    }
}
