package com.drabenix.android.model

/**
 * Null when there are no images; only the first image's thumbnail is used.
 */
val HotelInfo.thumbnailImageUrl: String?
    get() = imageInfoList.firstOrNull()?.thumbnailURL
