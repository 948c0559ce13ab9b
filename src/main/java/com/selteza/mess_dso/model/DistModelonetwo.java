/*
 * Carries eleven String values for one record: current_location, Status, Phone, message,
 * Status_Code, street, landmark_on, locality, houseno, ID and Name. The constructor sets them, and
 * getters and setters read or replace them one at a time. Nothing is parsed or checked, and each
 * getter returns exactly the reference last stored.
 */
package com.selteza.mess_dso.model;

/**
 * The fields have no private modifier, so any class in com.selteza.mess_dso.model can read or assign
 * them directly without going through the accessors.
 */
public class DistModelonetwo {

    String current_location;
    String Status;
    String Phone;
    String message;
    String Status_Code;
    String street;
    String landmark_on;
    String locality;
    String houseno;
    String ID;
    String Name;

    /**
     * Eleven positional Strings: status is second, status_Code fifth, and ID and name last. A swap
     * between any of them compiles unnoticed.
     */
    public DistModelonetwo(String current_location, String status, String phone, String message,
                           String status_Code, String street, String landmark_on, String locality,
                           String houseno, String ID, String name) {
        // this. is needed wherever the parameter and field share an exact name: current_location,
        // message, street, landmark_on, locality, houseno and ID. Status, Phone, Status_Code and
        // Name differ in first-letter case and are assigned directly.
        this.current_location = current_location;
        Status = status;
        Phone = phone;
        this.message = message;
        Status_Code = status_Code;
        this.street = street;
        this.landmark_on = landmark_on;
        this.locality = locality;
        this.houseno = houseno;
        this.ID = ID;
        Name = name;
    }

    public String getCurrent_location() {
        return current_location;
    }

    public void setCurrent_location(String current_location) {
        this.current_location = current_location;
    }

    /**
     * Status and Status_Code are separate fields with no link kept between them, so setting one
     * leaves the other as it was.
     */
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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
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

    public String getLandmark_on() {
        return landmark_on;
    }

    public void setLandmark_on(String landmark_on) {
        this.landmark_on = landmark_on;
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
}
