/*
 * Three guest profile attribute names as plain constants without data.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum GuestProfileAttribute {
    PPC_STATUS,
    YEAR_TO_DATE_NIGHTS,
    LOYALTY_ACCOUNT_FORFEITURE_DATE
}
