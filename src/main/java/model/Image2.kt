package model

/**
 * The web-view module's key of the terms-of-use page: the route the settings list and the booking
 * confirmation open.
 */
typealias Image2 = app.model.TermsOfUse
