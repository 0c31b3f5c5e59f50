package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Three supported language codes, EN, ES and FR, as constants.
 */
public enum SupportedLanguage {
    EN,
    ES,
    FR
}
