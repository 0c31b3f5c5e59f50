/*
 * Supplies default implementations that turn each form piece into a structure over
 * IntegerValueSink and hand it to the abstract addSpec. Each padded piece is wrapped in
 * StructureWrapper. The optional form builder is also wrapped in OptionalStructure, with its flag
 * set to true.
 */
package reservation.format.builder

import kotlinx.datetime.LocalTime as LocalTime2
import structure.OptionalStructure
import structure.Structure
import structure.StructureWrapper

interface SpecBuilder : ErrorReporter.Sink {
    override fun time(format: SuspendFunction2<LocalTime2>) {
        // A format that is not a FormatHolder adds no spec.
        if (format is FormatHolder) {
            addSpec(format.timeStructure())
        }
    }

    override fun addFormData(padding: Padding) {
        addSpec(StructureWrapper(FormData(padding)))
    }

    override fun addOptionalFormBuilder(padding: Padding) {
        addSpec(
            OptionalStructure(
                StructureWrapper(FormBuilder(padding)),
                true
            )
        )
    }

    override fun addTimeFormData(padding: Padding) {
        addSpec(StructureWrapper(TimeFormData(padding)))
    }

    fun addSpec(structure: Structure<in IntegerValueSink>)

}
