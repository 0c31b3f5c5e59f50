/*
 * Distinguishes standard inventory from run-of-house inventory with two constants.
 */
package com.drabenix.androiddata.service.webapi.model.enums

enum class InventoryType {
    STANDARD,
    RUN_OF_HOUSE
}
