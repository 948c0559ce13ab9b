/*
 * Holds one person row of a list: district name, person name, mobile number, address and category.
 * The constructor sets all five fields and the getters only read them. There are no setters, so
 * changing a row means building a new object.
 */
package com.selteza.mess_dso.model;

public class NumofInfectedPersonsRecoveredModel {
    private String dist_name;
    private String person_name;
    private String mobile_number;
    private String address;
    private String category;

    /**
     * Arguments are stored as given, with no checks, so null or empty strings come back unchanged
     * from the getters.
     */
    public NumofInfectedPersonsRecoveredModel(String dist_name, String person_name, String mobile_number, String address, String category) {
        this.dist_name = dist_name;
        this.person_name = person_name;
        this.mobile_number = mobile_number;
        this.address = address;
        this.category = category;
    }

    public String getDist_name() {
        return dist_name;
    }

    public String getPerson_name() {
        return person_name;
    }

    public String getMobile_number() {
        return mobile_number;
    }

    public String getAddress() {
        return address;
    }

    public String getCategory() {
        return category;
    }
}
