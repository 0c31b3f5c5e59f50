/*
 * Module groups dependency registrations: single-instance factories go in the definitions set, and
 * any factory can be stored in mappings under a key string. Modules listed in includedModules are
 * walked later by flatten. Equality uses only a generated id, so two modules with identical
 * contents are still different. registerFactory builds the key from the factory's bean definition
 * and passes it to addMapping.
 */
package app.di.module

import ids.IdGenerator
import ids.KoinGlobals
import instance.InstanceFactory
import app.di8.SingleInstanceFactory
import app.value.Value
import app.typenames.TypeNameCache

class Module constructor(val createdAtStart: Boolean = false) {
  /**
   * Comes from IdGenerator with the shared seed; equals and hashCode rely only on this value.
   */
  private val id = IdGenerator.generate(KoinGlobals.idSeed)

  val definitions: LinkedHashSet<SingleInstanceFactory<*>> = linkedSetOf()

  val mappings: LinkedHashMap<String, InstanceFactory<*>> = linkedMapOf()

  val qualifiers = linkedSetOf<Value>()

  val includedModules: MutableList<Module> = mutableListOf()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is Module) return false

    return id == other.id
  }

  override fun hashCode(): Int {
    return id.hashCode()
  }

  fun includes(module: Collection<Module>) {
    includedModules += module
  }

  fun includes(vararg module: Module) {
    // The list is not deduplicated here, so repeats and cycles are left for flatten to skip.
    includedModules += module
  }

  fun registerFactory(instanceFactory: InstanceFactory<*>) {
    val beanDefinition = instanceFactory.beanDefinition
    val type = beanDefinition.primaryType
    val qualifier = beanDefinition.qualifier
    val scope = beanDefinition.scopeQualifier
    // Key: type name, qualifier value (empty when absent) and scope qualifier.
    val mapping = "${TypeNameCache.nameOf(type)}:${qualifier?.value ?: ""}:$scope"
    // Example: a type named Foo with no qualifier and scope S gives the key "Foo::S".
    this.addMapping(mapping, instanceFactory)
  }

  fun addDefinition(instanceFactory: SingleInstanceFactory<*>) {
    definitions.add(instanceFactory)
  }

  fun addMapping(mapping: String, factory: InstanceFactory<*>) {
    // An existing entry under the same key is replaced without any error.
    mappings[mapping] = factory
  }
}
