package com.drabenix.androiddata.service.webapi.model.enums;

/**
 * Three supported country codes, US, CA and FR, as constants.
 */
public enum SupportedCountry {
    US,
    CA,
    FR
}
