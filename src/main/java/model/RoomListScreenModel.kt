package model

import cafe.adriel.voyager.core.registry.ScreenProvider

/** Registry key of the general communication preferences screen. */
data object RoomListScreenModel : ScreenProvider
