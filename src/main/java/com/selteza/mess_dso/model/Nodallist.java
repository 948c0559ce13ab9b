/*
 * Holds six text fields for one entry: distname, dsname, name, mobile, mail id and board. The
 * constructor fills them, getters and setters expose them, and toString prints them all.
 */
package com.selteza.mess_dso.model;

public class Nodallist {
    private String distname;
    private String dsname;
    private String name;
    private String mobile;
    private String mailid;
    private String board;

    /**
     * This has the same layout as Dosliist plus dsname, which comes second here. Code that builds
     * both types must shift every later argument by one position.
     */
    public Nodallist(String distname, String dsname, String name, String mobile, String mailid, String board) {
        this.distname = distname;
        this.dsname = dsname;
        this.name = name;
        this.mobile = mobile;
        this.mailid = mailid;
        this.board = board;
    }

    /**
     * Fields print in declaration order and a null field prints as 'null'; for example, a null
     * dsname appears as dsname='null' between distname and name.
     */
    @Override
    public String toString() {
        return "Nodallist{" +
                "distname='" + distname + '\'' +
                ", dsname='" + dsname + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", mailid='" + mailid + '\'' +
                ", board='" + board + '\'' +
                '}';
    }

    public String getDsname() {
        return dsname;
    }

    public void setDsname(String dsname) {
        this.dsname = dsname;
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
