/*
 * Parcelable phone number with optional, mutable display and dialing strings.
 */
package com.drabenix.androiddata.service.common

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PhoneNumber (
    var display: String? = null,
    var dialing: String? = null
) : Parcelable
