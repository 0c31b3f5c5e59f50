/*
 * Declares a singleton object in the environment package that has no members.
 */
package chi.mobile.environment

object EnvironmentHolder
