package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkCatalogItem(
    val catalogItemId: String? = null
)
