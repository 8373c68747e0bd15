/*
 * Holds one message as three strings: name, addtime and content. addtime stays the text received,
 * unparsed, so ordering or formatting by time falls to the reader.
 */
package com.project.huanlegoufang.Bean;

public class MessageBean {
    private String name;
    private String addtime;
    private String content;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
