package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable
import network.model.LayoutDisplayPreset
import network.model.LayoutSettings
import network.model.RootSchemaModel
import network.model.UiNode

@Serializable
data class NetworkPluginConfig(
    val instanceGuid: String,
    val token: String,
    val outerLayoutSchema: RootSchemaModel<UiNode, LayoutDisplayPreset, LayoutSettings>,
    val slots: List<NetworkSlotLayout>
)
