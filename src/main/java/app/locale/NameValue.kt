/*
 * Holds a serializable name and value string pair; without an equals override, two instances
 * compare by identity.
 */
package app.locale

import java.io.Serializable

class NameValue(val name: String, val value: String) : Serializable {
    companion object
}
