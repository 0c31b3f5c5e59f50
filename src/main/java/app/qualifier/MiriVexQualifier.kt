package app.qualifier

/**
 * Koin qualifier of what talks to the MiriVex (DX) API: its HTTP client and the providers built on
 * it, e.g. the MiriVex guest profile provider.
 */
interface MiriVexQualifier
