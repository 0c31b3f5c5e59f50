/*
 * Sends both typed add methods into the one abstract addNestedStructure through a cast to
 * Structure<Any>, so an implementer handles events and currencies in one place.
 */
package reservation.format.builder

import structure.Structure

interface FullStructureBuilder : StructureBuilder, ValueBuilder, ErrorReporter.NestedBuilder {
    override fun addEventStructure(structure: Structure<in BookScreenEvent>) {
        addNestedStructure(structure as Structure<Any>)
    }

    override fun addCurrencyStructure(structure: Structure<in Currency2>) {
        addNestedStructure(structure as Structure<Any>)
    }

    fun addNestedStructure(structure: Structure<Any>)

}
