package app.web.cookies

/**
 * A store of the cookies the app's web views share; [getStore] gives the one the app uses.
 */
interface CookieStore
