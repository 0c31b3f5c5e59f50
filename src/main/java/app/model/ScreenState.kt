package app.model

/** The bridge's name of the rate-the-app route: it opens the app's store listing (navigation id 12). */
typealias ScreenState = RateTheApp
