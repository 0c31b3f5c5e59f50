package com.braze.triggers.utils

import com.braze.triggers.enums.b_2

/**
 * Represents a path to a remote asset.
 *
 * @param pathType defines where the asset is located.
 * @param remoteUrl URL to retrieve the asset.
 */
internal data class RemotePath(val pathType: b_2, val remoteUrl: String)
