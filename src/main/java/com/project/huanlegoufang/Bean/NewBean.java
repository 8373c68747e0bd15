/*
 * Wraps one string array, name; its getter returns that array itself.
 */
package com.project.huanlegoufang.Bean;

public class NewBean {
    private String[] name;

    public String[] getName() {
        return name;
    }

    public void setName(String[] name) {
        this.name = name;
    }
}
