/*
 * Locales built from "language-COUNTRY" tags; fromLocale and fromString map back to a constant,
 * defaulting to EN_US on null or no match, and toString gives the tag.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

import java.util.Locale;

public enum SupportedLocale {

    DE_DE("de-DE"),
    EN_AU("en-AU"),
    EN_CA("en-CA"),
    EN_GB("en-GB"),
    EN_NZ("en-NZ"),
    EN_US("en-US"),
    ES_MX("es-MX"),
    ES_US("es-US"),
    FR_CA("fr-CA"),
    FR_FR("fr-FR"),
    FR_US("fr-US"),
    IT_IT("it-IT");

    private String presentation;

    private Locale locale;

    SupportedLocale(String presentation) {
        this.presentation = presentation;
        // Splits at the first hyphen, so "de-DE" gives language "de" and country "DE"; a tag
        // without a hyphen would throw during class initialization.
        String language = presentation.substring(0, presentation.indexOf("-"));
        String country = presentation.substring(presentation.indexOf("-") + 1);
        this.locale = new Locale(language, country);
    }

    @Deprecated
    public static SupportedLocale fromLocale(Locale locale) {
        SupportedLocale result = EN_US; // any invalid value will default to EN US

        if (locale != null) {
            for (SupportedLocale candidate : values()) {
                // Locale.equals compares every field, so new Locale("fr") matches nothing and
                // yields EN_US, while fr-CA yields FR_CA.
                if (locale.equals(candidate.locale)) {
                    result = candidate;
                    break;
                }
            }
        }

        return result;
    }

    @Deprecated
    public static SupportedLocale fromString(String locale) {
        SupportedLocale result = EN_US; // any invalid value will default to EN US

        if (locale != null) {
            for (SupportedLocale candidate : values()) {
                // Case-insensitive on the tag: "EN-gb" yields EN_GB, but "en_GB" with an
                // underscore falls back to EN_US.
                if (locale.equalsIgnoreCase(candidate.presentation)) {
                    result = candidate;
                    break;
                }
            }
        }

        return result;
    }

    public Locale getLocale() {
        return locale;
    }

    @Override
    public String toString() {
        return this.presentation;
    }
}
