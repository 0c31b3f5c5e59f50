package model

/** Registry key of the general communication preferences screen: the settings list's email preferences route. */
typealias RoomListScreenModel = app.model.EmailPreferences
