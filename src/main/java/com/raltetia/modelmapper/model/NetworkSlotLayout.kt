package com.raltetia.modelmapper.model

import kotlinx.serialization.Serializable
import network.model.NetworkOffer

@Serializable
data class NetworkSlotLayout(
    val instanceGuid: String,
    val token: String,
    val offer: NetworkOffer? = null,
    val layoutVariant: NetworkLayoutVariant? = null
)
