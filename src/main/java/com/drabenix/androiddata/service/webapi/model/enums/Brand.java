/*
 * Fixed set of two-letter brand codes plus a lenient parser that returns null instead of throwing
 * on null or unknown text.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

import com.drabenix.androidcommon.util.Logger2;

import java.util.Locale;

/**
 * The brands returned by the web API.
 */
public enum Brand {
    AC,
    BL,
    BR,
    CI,
    CL,
    CS,
    DR,
    EL,
    EV,
    MS,
    NW,
    OR,
    QI,
    RF,
    RW,
    SB,
    SC,
    SL,
    SN,
    WS,
    ZO,

    FR,
    PN,
    CC,
    CX,
    RA,
    RD,
    RB,
    PD,
    PK,
    RR,
    RV,
    RC,

    GF,
    FA,
    LA,
    CM,
    EX,
    WG;

    public static Brand fromString(String value) {
        Brand result = null;
        if (value != null) {
            try {
                // Uppercasing with Locale.US keeps device-locale case rules out, so "ac" yields
                // AC; the text must otherwise match a constant name exactly.
                result = valueOf(value.toUpperCase(Locale.US));
            } catch (IllegalArgumentException e) {
                Logger2.error("Unknown brand: "+value, e);
            }
        }
        return result;
    }
}
