package com.project.huanlegoufang.Bean;

/**
 * A client as the client lists show it: a report with its viewing, loss and agent fields.
 */
public class KeHuBean extends ReportBean {
    private String see;
    private String loss;
    private String company;
    private String aname;

    public String getSee() {
        return see;
    }

    public void setSee(String see) {
        this.see = see;
    }

    public String getLoss() {
        return loss;
    }

    public void setLoss(String loss) {
        this.loss = loss;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getAname() {
        return aname;
    }

    public void setAname(String aname) {
        this.aname = aname;
    }
}
