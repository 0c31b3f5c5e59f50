package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable
import network.model.UiNode

@Serializable
data class NetworkLayoutVariant(
    val layoutVariantId: String,
    val moduleName: String,
    val layoutVariantSchema: UiNode
)
