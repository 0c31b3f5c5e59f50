/*
 * A permission exposes a factory that describes which platform permissions it needs.
 */
package permissions

internal interface Permission {
    fun getFactory(): PermissionFactory

    companion object
}
