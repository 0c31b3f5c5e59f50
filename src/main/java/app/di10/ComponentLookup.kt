package app.di10

fun find(contexts: List<Scope>, dependencyType: Class<*>, tag: String?): ComponentProvider<*>? = findProvider(contexts, dependencyType, tag)

/**
 * Looks through each component's own modules first, then through its parents,
 * and returns the first provider found.
 */
private fun <T> findProvider(contexts: List<Scope>, dependencyType: Class<T>, tag: String?): ComponentProvider<T>? {
    for (component in contexts) {
        component.modules.firstNotNullOfOrNull { module ->
            module.get(dependencyType, tag)
        }?.let { return it }
        // Search is depth-first, so a component's parents are checked before the next component in
        // the list.
        findProvider(component.parentComponents, dependencyType, tag)?.let { return it }
    }
    return null
}
