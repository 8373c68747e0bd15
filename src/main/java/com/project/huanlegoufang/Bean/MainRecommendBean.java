/*
 * Holds one recommended entry as seven strings and the string array cakes, read and written only
 * through plain getters and setters. Here picture is a single string, while HouseDetailsBean keeps
 * picture as an array, so the two shapes cannot share one bean.
 */
package com.project.huanlegoufang.Bean;

public class MainRecommendBean {
    private String id;
    private String name;
    private String picture;
    private String houvalue;
    private String price;
    private String region;
    private String miss;
    private String[] cakes;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getHouvalue() {
        return houvalue;
    }

    public void setHouvalue(String houvalue) {
        this.houvalue = houvalue;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getMiss() {
        return miss;
    }

    public void setMiss(String miss) {
        this.miss = miss;
    }

    /**
     * Returns the array itself, not a copy, so edits by a caller change this bean.
     */
    public String[] getCakes() {
        return cakes;
    }

    public void setCakes(String[] cakes) {
        this.cakes = cakes;
    }
}
