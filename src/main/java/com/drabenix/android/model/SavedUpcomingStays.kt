/*
 * Holds a list of confirmation ids, which is empty by default.
 */
package com.drabenix.android.model

data class SavedUpcomingStays(val confirmationIdsList: List<String> = listOf())
