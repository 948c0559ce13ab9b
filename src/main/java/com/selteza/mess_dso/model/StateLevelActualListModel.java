/*
 * Holds ten text fields for one row: a status with its code, a phone, address parts (house number,
 * street, locality, landmark), an ID, a name and a current location. The constructor fills them
 * and getters and setters read or change them. It has the same fields as
 * StateLevelPersonsListModelNew, except that the location field here is named current_location.
 */
package com.selteza.mess_dso.model;

public class StateLevelActualListModel {
    /**
     * Status, Phone, Status_Code and Name start with capitals, so the constructor and their
     * setters assign them without this. The other fields share their parameter's exact name and
     * need this to avoid assigning the parameter to itself.
     */
    private String Status;
    private String Phone;
    private String Status_Code;
    private String street;
    private String landmark_one;
    private String locality;
    private String houseno;
    private String ID;
    private String Name;
    private String current_location;

    /**
     * The parameter order runs status, phone, status_Code, then the address parts, ID, name and
     * current_location. All are Strings, so misordered arguments compile.
     */
    public StateLevelActualListModel(String status, String phone, String status_Code, String street, String landmark_one, String locality, String houseno, String ID, String name, String current_location) {
        Status = status;
        Phone = phone;
        Status_Code = status_Code;
        this.street = street;
        this.landmark_one = landmark_one;
        this.locality = locality;
        this.houseno = houseno;
        this.ID = ID;
        Name = name;
        this.current_location = current_location;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getStatus_Code() {
        return Status_Code;
    }

    public void setStatus_Code(String status_Code) {
        Status_Code = status_Code;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getLandmark_one() {
        return landmark_one;
    }

    public void setLandmark_one(String landmark_one) {
        this.landmark_one = landmark_one;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getHouseno() {
        return houseno;
    }

    public void setHouseno(String houseno) {
        this.houseno = houseno;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCurrent_location() {
        return current_location;
    }

    public void setCurrent_location(String current_location) {
        this.current_location = current_location;
    }
}
