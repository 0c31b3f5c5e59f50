/*
 * Describes one group of privacy preferences (id, title, description, option list, join and edit
 * flags, and a disclaimer), with string constants for group kinds. Equality and hashing look only
 * at the id, the title and the number of options. As a result, groups that differ in description,
 * flags, disclaimer or option contents still compare equal.
 */
package com.drabenix.androiddata.service.webapi.model;

import java.util.List;
import java.util.Objects;

public class PrivacyPreferenceGroup {

    public static final String MAIL = "mail";
    public static final String EMAIL = "email";
    public static final String SMS = "sms";
    public static final String PARTNER = "partner";

    private String id;
    private String title;
    private String description;
    private List<PrivacyPreferenceOption> options;
    private boolean join;
    private boolean edit;
    private String disclaimer;

    @Override
    public boolean equals(Object o) {
        if(this == o)
            return true;
        if(o == null || getClass() != o.getClass())
            return false;
        PrivacyPreferenceGroup that = (PrivacyPreferenceGroup) o;
        // Option contents are not compared. Two groups with id "a", title "T" and three options
        // each are equal even if every option differs.
        return Objects.equals(id, that.id) &&
                Objects.equals(title, that.title) &&
                Integer.valueOf(options.size()).equals((that.options.size()));
    }

    public String getDescription() {
        return description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getId() {
        return id;
    }

    public List<PrivacyPreferenceOption> getOptions() {
        return options;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        // Hashes the option count rather than the list, matching what equals compares. A null list
        // contributes null to the hash.
        return Objects.hash(id, title, options == null ? null : options.size());
    }

    public boolean isEdit() {
        return edit;
    }

    public boolean isJoin() {
        return join;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setJoin(boolean join) {
        this.join = join;
    }

    public void setOptions(List<PrivacyPreferenceOption> options) {
        this.options = options;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
