/*
 * Flattens modules and their includes into one ordered set, and raises the override error for a
 * clashing mapping key.
 */
package app.di.module

import instance.InstanceFactory
import org.koin.core.error.DefinitionOverrideException

fun flatten(modules: List<Module>): Set<Module> {
  val result = LinkedHashSet<Module>()
  // Depth-first walk with a stack; reversed so the first module is visited first.
  val stack = ArrayDeque(modules.asReversed())

  while (stack.isNotEmpty()) {
    val module = stack.removeLast()

    // add returns false for a module already collected, which ends cycles and repeated includes.
    if (!result.add(module)) {
      continue
    }

    module.includedModules.forEach { included ->
      if (included !in result) {
        stack.add(included)
      }
    }
  }

  return result
}

fun throwDefinitionOverride(factory: InstanceFactory<*>, mapping: String): Nothing {
  throw DefinitionOverrideException("Already existing definition for ${factory.beanDefinition} at $mapping")
}
