/*
 * Holds five text fields for one entry: district name, name, mobile, mail id and board. The
 * constructor sets them, getters and setters read or replace them, and toString renders all of
 * them.
 */
package com.selteza.mess_dso.model;

public class Dosliist {
    /**
     * The fields are private, so once the object is built the accessors are the only way to reach
     * them.
     */
    private String distname;
    private String name;
    private String mobile;
    private String mailid;
    private String board;


    /**
     * String concatenation turns a null field into the text null, so distname "A" with every other
     * field null yields Dosliist{distname='A', name='null', mobile='null', mailid='null',
     * board='null'}.
     */
    @Override
    public String toString() {
        return "Dosliist{" +
                "distname='" + distname + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mailid='" + mailid + '\'' +
                ", board='" + board + '\'' +
                '}';
    }

    public Dosliist(String distname, String name, String mobile, String mailid, String board) {
        this.distname = distname;
        this.name = name;
        this.mobile = mobile;
        this.mailid = mailid;
        this.board = board;
    }

    public String getDistname() {
        return distname;
    }

    public void setDistname(String distname) {
        this.distname = distname;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getMailid() {
        return mailid;
    }

    public void setMailid(String mailid) {
        this.mailid = mailid;
    }

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }
}
