/*
 * Units for TimeFrame, listed from SECOND up to YEAR.
 */
package com.drabenix.androiddata.service.common

enum class TimeUnit {
    SECOND, MINUTE, HOUR, DAY, WEEK, MONTH, YEAR
}
