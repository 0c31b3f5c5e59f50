/*
 * Two address kinds, home and work, as plain constants without data.
 */
package com.drabenix.androiddata.service.webapi.model.enums;

public enum AddressType {
    HOME,
    WORK
}
