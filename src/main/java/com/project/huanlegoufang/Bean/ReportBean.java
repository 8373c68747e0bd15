/*
 * Holds one report record as eleven strings, each with a plain getter and setter and no checks.
 * The class is not final and its fields are private, so KeHuBean extends it with see, loss,
 * company and aname and reaches the inherited fields only through these accessors.
 */
package com.project.huanlegoufang.Bean;

public class ReportBean {
    private String id;
    private String username;
    private String address;
    /**
     * time and addtime are two separate strings, each set on its own; nothing here links them or
     * parses either one.
     */
    private String time;
    private String remark;
    private String source;
    private String phone;
    private String proper;
    private String addtime;
    private String inserts;
    /**
     * Separate from phone; no setter copies one value into the other, so each must be set itself.
     */
    private String aphone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProper() {
        return proper;
    }

    public void setProper(String proper) {
        this.proper = proper;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getInserts() {
        return inserts;
    }

    public void setInserts(String inserts) {
        this.inserts = inserts;
    }

    public String getAphone() {
        return aphone;
    }

    public void setAphone(String aphone) {
        this.aphone = aphone;
    }
}
