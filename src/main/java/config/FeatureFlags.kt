package config

/**
 * The switch the user-security service reads on every call to pick its backend.
 */
interface FeatureFlags {
    /**
     * True when sign-in, username and password recovery and token calls go to the MiriVex API
     * instead of the web API.
     */
    fun isMirivexEnabled(): Boolean
}
