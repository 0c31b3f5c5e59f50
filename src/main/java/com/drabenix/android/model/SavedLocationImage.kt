/*
 * Holds an image url with its owner, confirmation id and expiration, all nullable.
 */
package com.drabenix.android.model

data class SavedLocationImage(val confirmationId: String?, val username: String?, val url: String?, val expiration: Long?)
