/*
 * Parcelable range in a TimeUnit; either BigInteger bound may be null.
 */
package com.drabenix.androiddata.service.common

import android.os.Parcelable
import java.math.BigInteger
import kotlinx.parcelize.Parcelize

@Parcelize
data class TimeFrame(
    val timeValueMin: BigInteger?,
    val timeValueMax: BigInteger?,
    val timeUnit: TimeUnit
) : Parcelable
