/*
 * Three payment options as plain constants without any extra data.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum PaymentOptions {
    DIRECT_PAY_ROOM_AND_TAX,
    DIRECT_PAY_ALL_CHARGES,
    CREDIT_CARD
}
