package model

import cafe.adriel.voyager.core.registry.ScreenProvider

/** Registry key of the phone (text message) communication preferences screen. */
data object LocationInfo : ScreenProvider
