/*
 * Pairs a string id with a display name; its toString yields the name alone, so list or picker
 * text never shows the id.
 */
package com.project.huanlegoufang.Bean;

public class FilterBean {
    private String id;
    private String name;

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

    /** The pickers show an item by this text. */
    @Override
    public String toString() {
        return name;
    }
}
