package model

/** Registry key of the phone (text message) communication preferences screen: the settings list's route to it. */
typealias LocationInfo = app.model.TextMessagePreferences
