/*
 * Holds ten text fields for one person entry, including id, age, contact number, category,
 * lastmodifieddt and ts. The constructor sets them and getter and setter pairs access them. No
 * field is checked or parsed, so nulls and empty strings are kept as given.
 */
package com.selteza.mess_dso.model;

public class PersonsListModel {
    private String fathername;
    private String gender;
    /**
     * id is a String, and the class does not override equals or hashCode. Two instances with the
     * same id are therefore still unequal under equals, and both stay in a HashSet.
     */
    private String id;
    /**
     * age is text, so sorting by it with String.compareTo is lexical: "9".compareTo("10") is
     * positive, which places 9 after 10.
     */
    private String age;
    private String personname;
    private String contactno;
    private String personCategory;
    private String lastmodifieddt;
    private String ts;
    private String nationality;

    /**
     * The constructor takes ten positional Strings, with fathername first and nationality last; a
     * swapped pair still compiles.
     */
    public PersonsListModel(String fathername, String gender, String id, String age, String personname, String contactno, String personCategory, String lastmodifieddt, String ts, String nationality) {
        this.fathername = fathername;
        this.gender = gender;
        this.id = id;
        this.age = age;
        this.personname = personname;
        this.contactno = contactno;
        this.personCategory = personCategory;
        this.lastmodifieddt = lastmodifieddt;
        this.ts = ts;
        this.nationality = nationality;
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getContactno() {
        return contactno;
    }

    public void setContactno(String contactno) {
        this.contactno = contactno;
    }

    public String getPersonCategory() {
        return personCategory;
    }

    public void setPersonCategory(String personCategory) {
        this.personCategory = personCategory;
    }

    public String getLastmodifieddt() {
        return lastmodifieddt;
    }

    public void setLastmodifieddt(String lastmodifieddt) {
        this.lastmodifieddt = lastmodifieddt;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }
}
