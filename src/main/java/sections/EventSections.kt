/*
 * Holds shared FormattedText values in a TypedResourceKey object: twenty private descriptors built
 * from SectionKey entries, public section getters that hand them out, and named texts built from
 * string resource ids. All of them are created once, when the object is first accessed, and every
 * read returns the same instance.
 */
package sections

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey
import com.drabenix.android.R

/**
 * Implements TypedResourceKey<FormattedText>, so the object itself can be passed wherever that key
 * type is accepted.
 */
object EventSections : TypedResourceKey<FormattedText> {
    private val schema: SymbolMap = SymbolMap()

    /**
     * The section getters below return these fields, so callers share one instance per descriptor.
     */
    private val descriptorS = FormattedText(SectionKey.S)
    private val descriptorL = FormattedText(SectionKey.L)
    private val descriptorM = FormattedText(SectionKey.M)
    private val descriptorK = FormattedText(SectionKey.K)
    private val descriptorB = FormattedText(SectionKey.B)
    private val descriptorF = FormattedText(SectionKey.F)
    private val descriptorE = FormattedText(SectionKey.E)
    private val descriptorD = FormattedText(SectionKey.D)
    private val descriptorH = FormattedText(SectionKey.H)
    private val descriptorR = FormattedText(SectionKey.R)
    private val descriptorT = FormattedText(SectionKey.T)
    private val descriptorC = FormattedText(SectionKey.C)
    private val descriptorA = FormattedText(SectionKey.A)
    private val descriptorJ = FormattedText(SectionKey.J)
    private val descriptorI = FormattedText(SectionKey.I)
    private val descriptorP = FormattedText(SectionKey.P)
    private val descriptorO = FormattedText(SectionKey.O)
    private val descriptorG = FormattedText(SectionKey.G)
    private val descriptorQ = FormattedText(SectionKey.Q)
    private val descriptorN = FormattedText(SectionKey.N)

    /**
     * A getter's letter does not always match its descriptor's letter: sectionP returns
     * descriptorR, sectionQ returns descriptorS, sectionR returns descriptorT and sectionO returns
     * descriptorQ. Each of the other getters returns the descriptor with its own letter. Check
     * this table before renaming or reordering a getter.
     */
    val sectionP: FormattedText get() = descriptorR
    val sectionA: FormattedText get() = descriptorA
    val sectionG: FormattedText get() = descriptorG
    val sectionQ: FormattedText get() = descriptorS
    val sectionR: FormattedText get() = descriptorT
    val sectionN: FormattedText get() = descriptorN
    val sectionI: FormattedText get() = descriptorI
    val sectionM: FormattedText get() = descriptorM
    val sectionK: FormattedText get() = descriptorK
    val sectionC: FormattedText get() = descriptorC
    val sectionO: FormattedText get() = descriptorQ
    val sectionF: FormattedText get() = descriptorF
    val sectionB: FormattedText get() = descriptorB
    val sectionE: FormattedText get() = descriptorE
    val sectionJ: FormattedText get() = descriptorJ
    val sectionH: FormattedText get() = descriptorH
    val sectionL: FormattedText get() = descriptorL
    val sectionD: FormattedText get() = descriptorD

    // The texts the room and occupancy screens read by name.
    val peltaNor: FormattedText = FormattedText(R.string.pelta_nor)
    /**
     * Unlike the section getters, these are stored values, and each one wraps a single string
     * resource id.
     */
    val adultsLabel: FormattedText = FormattedText(R.string.adults_label)
    val minorsLabel: FormattedText = FormattedText(R.string.minors_label)
    val childAgesTitle: FormattedText = FormattedText(R.string.child_ages_title)
    val childAgeLabel: FormattedText = FormattedText(R.string.child_age_label)
    val extraBedLabel: FormattedText = FormattedText(R.string.extra_bed_label)
    val screenTitle: FormattedText = FormattedText(R.string.screen_title)
    val roomLabel: FormattedText = FormattedText(R.string.room_label)
    val checkRates: FormattedText = FormattedText(R.string.check_rates)
    val loadingRates: FormattedText = FormattedText(R.string.loading_rates)
    val labelWithDetail: FormattedText = FormattedText(R.string.label_with_detail)
    val crib: FormattedText = FormattedText(R.string.crib)
    val rollaway: FormattedText = FormattedText(R.string.rollaway)
    val roomTitle: FormattedText = FormattedText(R.string.room_title)
    val addRoomSummary: FormattedText = FormattedText(R.string.add_room_summary)
    val roomsSummary: FormattedText = FormattedText(R.string.rooms_summary)
    val headerAdultsOnly: FormattedText = FormattedText(R.string.header_adults_only)
    val headerMultipleRooms: FormattedText = FormattedText(R.string.header_multiple_rooms)
    val headerSingleRoom: FormattedText = FormattedText(R.string.header_single_room)
}
