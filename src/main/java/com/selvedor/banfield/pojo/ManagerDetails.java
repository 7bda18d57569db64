/*
 * Pairs a key string with a description string; both are null until set, and neither is checked.
 */
package com.selvedor.banfield.pojo;

public class ManagerDetails {

    private String key;
    private String description;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
