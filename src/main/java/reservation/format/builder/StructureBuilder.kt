/*
 * Routes text, day and date pieces to the one abstract addEventStructure. Text structures pass
 * straight through, and day padding is wrapped in PaddingStructure. A date format adds its
 * dateStructure only when it is a SummaryOfChargesState.
 */
package reservation.format.builder

import kotlinx.datetime.LocalDate as LocalDate2
import structure.Structure
import structure.StructureWrapper

interface StructureBuilder : StructureSupport, ErrorReporter.Builder {
    override fun addTextStructure(structure: Structure<in TextStructure>) {
        addEventStructure(structure)
    }

    override fun day(padding: Padding) {
        addEventStructure(StructureWrapper(PaddingStructure(padding)))
    }

    override fun date(format: SuspendFunction2<LocalDate2>) {
        if (format is SummaryOfChargesState) {
            addEventStructure(format.dateStructure())
        }
    }

    fun addEventStructure(structure: Structure<in BookScreenEvent>)

}
