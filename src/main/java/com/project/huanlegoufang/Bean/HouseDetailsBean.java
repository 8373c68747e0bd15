/*
 * Holds one house's record as strings, string arrays and a list of nested Apartment records, each
 * with a plain getter and setter. Fastjson fills such a class through its no-argument constructor
 * and setters, building one Apartment per element of the apartment array. A field whose key is
 * absent stays null, so arrays and the list need a null check before indexing.
 */
package com.project.huanlegoufang.Bean;

import java.util.ArrayList;

/**
 * One house of house/index, with its layouts (apartment).
 */
public class HouseDetailsBean {
    private String name;
    private String price;
    private String acreage;
    private String miss;
    private String action;
    private String coor;
    /**
     * A JSON array of strings binds here element by element; a single string value would not fit
     * this type.
     */
    private String[] picture;
    private String descr;
    private String[] details;
    private String[] periphery;
    private String manager;
    /**
     * Another string array, stored and returned as is with no length or content rule.
     */
    private String[] cakes;
    /**
     * Declared as ArrayList, not List, so the setter accepts only that concrete type and a binder
     * must create an ArrayList for it.
     */
    private ArrayList<Apartment> apartment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getAcreage() {
        return acreage;
    }

    public void setAcreage(String acreage) {
        this.acreage = acreage;
    }

    public String getMiss() {
        return miss;
    }

    public void setMiss(String miss) {
        this.miss = miss;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getCoor() {
        return coor;
    }

    public void setCoor(String coor) {
        this.coor = coor;
    }

    /**
     * Returns the stored array itself, not a copy, so a caller that changes its elements changes
     * this bean.
     */
    public String[] getPicture() {
        return picture;
    }

    public void setPicture(String[] picture) {
        this.picture = picture;
    }

    public String getDescr() {
        return descr;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public String[] getDetails() {
        return details;
    }

    public void setDetails(String[] details) {
        this.details = details;
    }

    public String[] getPeriphery() {
        return periphery;
    }

    public void setPeriphery(String[] periphery) {
        this.periphery = periphery;
    }

    public String getManager() {
        return manager;
    }

    public void setManager(String manager) {
        this.manager = manager;
    }

    public String[] getCakes() {
        return cakes;
    }

    public void setCakes(String[] cakes) {
        this.cakes = cakes;
    }

    /**
     * Hands out the live list, so adding or removing apartments through it alters this house
     * directly.
     */
    public ArrayList<Apartment> getApartment() {
        return apartment;
    }

    public void setApartment(ArrayList<Apartment> apartment) {
        this.apartment = apartment;
    }

    /**
     * Static, so it has its own no-argument constructor and can be created with no enclosing
     * HouseDetailsBean instance.
     */
    public static class Apartment {
        /**
         * An array like the outer picture field, so one layout can carry several entries.
         */
        private String[] picname;
        private String pattern;
        private String covered;
        /**
         * Kept as a string like the outer price, so any unit or formatting in the received text
         * stays as sent.
         */
        private String price;
        private String orientations;
        private String username;
        /**
         * Stored as plain text; nothing here limits it to a fixed set of values.
         */
        private String state;

        public String[] getPicname() {
            return picname;
        }

        public void setPicname(String[] picname) {
            this.picname = picname;
        }

        public String getPattern() {
            return pattern;
        }

        public void setPattern(String pattern) {
            this.pattern = pattern;
        }

        public String getCovered() {
            return covered;
        }

        public void setCovered(String covered) {
            this.covered = covered;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrientations() {
            return orientations;
        }

        public void setOrientations(String orientations) {
            this.orientations = orientations;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
