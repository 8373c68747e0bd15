package com.project.huanlegoufang.Bean;

/**
 * One tile of the home page's type grid: a drawable id and its label.
 */
public class MainTypeBean {
    private int image;
    private String text;

    public MainTypeBean(int image, String text) {
        this.image = image;
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
