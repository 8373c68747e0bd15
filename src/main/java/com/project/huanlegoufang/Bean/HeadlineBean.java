/*
 * Carries one headline item as four strings: id, name, news_pic and abstracts, with plain
 * accessors and no checks.
 */
package com.project.huanlegoufang.Bean;

public class HeadlineBean {
    private String id;
    private String name;
    private String news_pic;
    private String abstracts;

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

    public String getNews_pic() {
        return news_pic;
    }

    /**
     * The setter keeps the underscore, so fastjson derives the property name news_pic from it and
     * binds a JSON key of that exact spelling here.
     */
    public void setNews_pic(String news_pic) {
        this.news_pic = news_pic;
    }

    public String getAbstracts() {
        return abstracts;
    }

    public void setAbstracts(String abstracts) {
        this.abstracts = abstracts;
    }
}
