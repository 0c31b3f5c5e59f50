/*
 * Holds one privacy preference choice as Gson parses it from a web API response: text fields, a
 * default flag, a list of included strings and three behaviour flags, each reached through a plain
 * getter and setter. Two options count as equal when their id and title match, so sets and maps
 * treat options that differ only in description or flags as duplicates.
 */
package com.drabenix.androiddata.service.webapi.model;

import java.util.List;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public class PrivacyPreferenceOption {

    private String id;
    private String title;
    private String description;
    /**
     * "default" is a Java keyword, so the JSON key is mapped onto defaultValue through the Gson
     * annotation; without it the key would not match any field.
     */
    @SerializedName("default")
    private boolean defaultValue;
    private List<String> includes;
    private boolean edit;
    private boolean checkout;
    private boolean negative;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PrivacyPreferenceOption that = (PrivacyPreferenceOption) o;
        // Only id and title take part here. hashCode hashes the same two fields, and both methods
        // must change together so that equal options keep hashing alike.
        return Objects.equals(id, that.id) && Objects.equals(title, that.title);
    }

    public boolean getDefaultValue() {
        return defaultValue;
    }

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public List<String> getIncludes() {
        return includes;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title);
    }

    public boolean isCheckout() {
        return checkout;
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isNegative() {
        return negative;
    }

    public void setCheckout(boolean checkout) {
        this.checkout = checkout;
    }

    public void setDefaultValue(boolean defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIncludes(List<String> includes) {
        this.includes = includes;
    }

    public void setNegative(boolean negative) {
        this.negative = negative;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
