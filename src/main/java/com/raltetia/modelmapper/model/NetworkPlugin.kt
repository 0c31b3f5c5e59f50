package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable

@Serializable
data class NetworkPlugin(
    val id: String,
    val name: String,
    val config: NetworkPluginConfig,
    val targetElementSelector: String
)
