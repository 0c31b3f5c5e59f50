/*
 * Checks a rate's roomStayCharges.ratePlanCategories. Each function scans the categories and
 * returns true at the first one whose category code equals its literal, and false if none match or
 * the list is empty.
 */
@file:JvmName("RoomRateInfoKt")

package com.drabenix.android.model

fun RoomRateInfo.isFencedRate(): Boolean {
    var fenced = false
    for (category in this.roomStayCharges.ratePlanCategories) {
        if (category.category == "FENCD") {
            fenced = true
            break
        }
    }
    return fenced
}

fun RoomRateInfo.isFlashSale(): Boolean {
    var flash = false
    for (category in this.roomStayCharges.ratePlanCategories) {
        if (category.category == "FLASH") {
            flash = true
            break
        }
    }
    return flash
}
