/*
 * Pairs a string id with paname; toString returns paname, so a list of these shows paname and not
 * the id.
 */
package com.project.huanlegoufang.Bean;

public class ReportSubmitBean {
    private String id;
    private String paname;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaname() {
        return paname;
    }

    public void setPaname(String paname) {
        this.paname = paname;
    }

    /** The pickers show an item by this text. */
    @Override
    public String toString() {
        return paname;
    }
}
