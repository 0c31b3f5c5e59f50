/*
 * Gathers every scope reachable through linkedScopes() from the given list, depth-first. A visited
 * set skips repeats and cycles.
 */
package scopes

import scope.SettingsProvider

fun collectReachableScopes(scopes: List<SettingsProvider>): Set<SettingsProvider> {
    val visited = mutableSetOf<SettingsProvider>()
    // Reversing and then taking from the end pops the input scopes in their given order.
    val queue = ArrayDeque(scopes.reversed())

    while (queue.isNotEmpty()) {
        val scope = queue.removeLast()
        if (!visited.add(scope)) continue
        for (neighbor in scope.linkedScopes()) {
            if (neighbor in visited) continue
            queue.add(neighbor)
        }
    }

    return visited
}
