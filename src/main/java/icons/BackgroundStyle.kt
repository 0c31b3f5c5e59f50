package icons

import app.resources4.Icon2

/**
 * Finds a named icon in an icon family: a holder object whose icons are read-only properties.
 */
object BackgroundStyle {

    /**
     * The icon the [family] holds under the property [name], or null when it holds none by that
     * name.
     */
    fun lookup(family: Any, name: String): Icon2? {
        val getter = "get" + name.replaceFirstChar { it.uppercaseChar() }
        val method = family.javaClass.methods.firstOrNull {
            it.name == getter && it.parameterCount == 0 && Icon2::class.java.isAssignableFrom(it.returnType)
        } ?: return null
        return method.invoke(family) as Icon2?
    }
}
