/*
 * Holds ten text fields for one row: status and status code, phone, address parts, an ID, a name
 * and a currentlocation value. The constructor sets them and getters and setters expose them. It
 * mirrors StateLevelActualListModel, except that its location accessors are getCurrentlocation and
 * setCurrentlocation rather than the underscored pair.
 */
package com.selteza.mess_dso.model;

public class StateLevelPersonsListModelNew {
    /**
     * The capitalised fields are assigned without this because their parameters differ in case.
     * Giving a parameter the field's exact name would make that line assign the parameter to
     * itself and leave the field null.
     */
    private String Status;
    private String Phone;
    private String Status_Code;
    private String street;
    private String landmark_one;
    private String locality;
    private String houseno;
    /**
     * equals is inherited from Object, so two rows with the same ID are still distinct entries in
     * a Set.
     */
    private String ID;
    private String Name;
    private String currentlocation;

    public StateLevelPersonsListModelNew(String status, String phone, String status_Code, String street, String landmark_one, String locality, String houseno, String ID, String name, String currentlocation) {
        Status = status;
        Phone = phone;
        Status_Code = status_Code;
        this.street = street;
        this.landmark_one = landmark_one;
        this.locality = locality;
        this.houseno = houseno;
        this.ID = ID;
        Name = name;
        this.currentlocation = currentlocation;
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

    public String getCurrentlocation() {
        return currentlocation;
    }

    public void setCurrentlocation(String currentlocation) {
        this.currentlocation = currentlocation;
    }
}
