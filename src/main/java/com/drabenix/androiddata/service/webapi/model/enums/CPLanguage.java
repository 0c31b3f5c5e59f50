/*
 * Five language constants; SupportedLanguage holds its own separate three-value set.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum CPLanguage {
    EN,
    ES,
    DE,
    IT,
    FR
}
