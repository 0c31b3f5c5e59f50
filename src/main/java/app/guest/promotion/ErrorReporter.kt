package app.guest.promotion

/** Koin qualifier of the platform name that [getHttpEngineModule] binds. */
object ErrorReporter
