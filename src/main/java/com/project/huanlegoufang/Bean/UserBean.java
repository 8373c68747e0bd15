/*
 * Holds one user's record as eight strings with plain getters and setters. The login answer's data
 * object carries keys id, name, photo, medium, binding and type, which AppTestSupport.signIn reads
 * and stores in prefs "user" as uid, nickname, avatar, mood, binding and type.
 */
package com.project.huanlegoufang.Bean;

public class UserBean {
    private String id;
    private String name;
    private String photo;
    private String medium;
    private String binding;
    private String type;
    private String phone;
    private String results;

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

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getMedium() {
        return medium;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public String getBinding() {
        return binding;
    }

    public void setBinding(String binding) {
        this.binding = binding;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Kept as a string; nothing here turns it into a number.
     */
    public String getResults() {
        return results;
    }

    public void setResults(String results) {
        this.results = results;
    }
}
