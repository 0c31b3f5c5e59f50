package app.mfa

/**
 * Koin qualifier of what talks to the booking web API: its HTTP client (the shared client of the
 * network module, based on the current environment's web URL) and the providers built on it.
 */
interface AppComponent
