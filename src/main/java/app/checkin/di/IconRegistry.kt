/*
 * Holds a fixed set of FormattedText values in a singleton typed as
 * TypedResourceKey<FormattedText>, each built by wrapping the same-named member of
 * CompanyDetailsAdapter. Nothing here computes or formats text, and every entry is a plain
 * pass-through built once. Kotlin initializes an object's properties in declaration order on first
 * access, so touching any member builds all of them and reads every referenced adapter member at
 * that moment. Each property name mirrors an adapter member, so adding an entry needs a matching
 * member there.
 */
package app.checkin.di

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * As a Kotlin object it has one instance per class loader. The JVM runs its initializer once, on
 * first access, and other threads wait for that to finish. The TypedResourceKey<FormattedText>
 * supertype ties the entries to the FormattedText type.
 */
object IconRegistry : TypedResourceKey<FormattedText> {

    /**
     * Created during object initialization before any entry, because it is declared first. It is
     * private, so only code inside this object can reach it.
     */
    private val builder = SymbolMap()

    /**
     * The numbered entries run from icon01 to icon48. Each passes the adapter member of the same
     * name to FormattedText exactly once, so that member is read only at initialization and never
     * again through this object.
     */
    val icon01: FormattedText = FormattedText(CompanyDetailsAdapter.icon01)
    val icon02: FormattedText = FormattedText(CompanyDetailsAdapter.icon02)
    val icon03: FormattedText = FormattedText(CompanyDetailsAdapter.icon03)
    val icon04: FormattedText = FormattedText(CompanyDetailsAdapter.icon04)
    val icon05: FormattedText = FormattedText(CompanyDetailsAdapter.icon05)
    val icon06: FormattedText = FormattedText(CompanyDetailsAdapter.icon06)
    val icon07: FormattedText = FormattedText(CompanyDetailsAdapter.icon07)
    val icon08: FormattedText = FormattedText(CompanyDetailsAdapter.icon08)
    val icon09: FormattedText = FormattedText(CompanyDetailsAdapter.icon09)
    val icon10: FormattedText = FormattedText(CompanyDetailsAdapter.icon10)
    val icon11: FormattedText = FormattedText(CompanyDetailsAdapter.icon11)
    val icon12: FormattedText = FormattedText(CompanyDetailsAdapter.icon12)
    val icon13: FormattedText = FormattedText(CompanyDetailsAdapter.icon13)
    val icon14: FormattedText = FormattedText(CompanyDetailsAdapter.icon14)
    val icon15: FormattedText = FormattedText(CompanyDetailsAdapter.icon15)
    val icon16: FormattedText = FormattedText(CompanyDetailsAdapter.icon16)
    val icon17: FormattedText = FormattedText(CompanyDetailsAdapter.icon17)
    val icon18: FormattedText = FormattedText(CompanyDetailsAdapter.icon18)
    val icon19: FormattedText = FormattedText(CompanyDetailsAdapter.icon19)
    val icon20: FormattedText = FormattedText(CompanyDetailsAdapter.icon20)
    val icon21: FormattedText = FormattedText(CompanyDetailsAdapter.icon21)
    val icon22: FormattedText = FormattedText(CompanyDetailsAdapter.icon22)
    val icon23: FormattedText = FormattedText(CompanyDetailsAdapter.icon23)
    val icon24: FormattedText = FormattedText(CompanyDetailsAdapter.icon24)
    val icon25: FormattedText = FormattedText(CompanyDetailsAdapter.icon25)
    val icon26: FormattedText = FormattedText(CompanyDetailsAdapter.icon26)
    val icon27: FormattedText = FormattedText(CompanyDetailsAdapter.icon27)
    val icon28: FormattedText = FormattedText(CompanyDetailsAdapter.icon28)
    val icon29: FormattedText = FormattedText(CompanyDetailsAdapter.icon29)
    val icon30: FormattedText = FormattedText(CompanyDetailsAdapter.icon30)
    val icon31: FormattedText = FormattedText(CompanyDetailsAdapter.icon31)
    val icon32: FormattedText = FormattedText(CompanyDetailsAdapter.icon32)
    val icon33: FormattedText = FormattedText(CompanyDetailsAdapter.icon33)
    val icon34: FormattedText = FormattedText(CompanyDetailsAdapter.icon34)
    val icon35: FormattedText = FormattedText(CompanyDetailsAdapter.icon35)
    val icon36: FormattedText = FormattedText(CompanyDetailsAdapter.icon36)
    val icon37: FormattedText = FormattedText(CompanyDetailsAdapter.icon37)
    val icon38: FormattedText = FormattedText(CompanyDetailsAdapter.icon38)
    val icon39: FormattedText = FormattedText(CompanyDetailsAdapter.icon39)
    val icon40: FormattedText = FormattedText(CompanyDetailsAdapter.icon40)
    val icon41: FormattedText = FormattedText(CompanyDetailsAdapter.icon41)
    val icon42: FormattedText = FormattedText(CompanyDetailsAdapter.icon42)
    val icon43: FormattedText = FormattedText(CompanyDetailsAdapter.icon43)
    val icon44: FormattedText = FormattedText(CompanyDetailsAdapter.icon44)
    val icon45: FormattedText = FormattedText(CompanyDetailsAdapter.icon45)
    val icon46: FormattedText = FormattedText(CompanyDetailsAdapter.icon46)
    val icon47: FormattedText = FormattedText(CompanyDetailsAdapter.icon47)
    val icon48: FormattedText = FormattedText(CompanyDetailsAdapter.icon48)

    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val checkInErrorTitle: FormattedText = FormattedText(CompanyDetailsAdapter.checkInErrorTitle)
    val checkInPendingMessage: FormattedText = FormattedText(CompanyDetailsAdapter.checkInPendingMessage)
    val earlyArrivalDisclaimer: FormattedText = FormattedText(CompanyDetailsAdapter.earlyArrivalDisclaimer)
    /**
     * Despite its name, this entry does no time formatting itself. Like its neighbours, it only
     * wraps the adapter member it names.
     */
    val formattedArrivalTime: FormattedText = FormattedText(CompanyDetailsAdapter.formattedArrivalTime)
    val guaranteeTitle: FormattedText = FormattedText(CompanyDetailsAdapter.guaranteeTitle)
    /**
     * iconD is declared among the named text entries, but it is built the same way as every other
     * property here. Its position only decides when it is initialized relative to the others.
     */
    val iconD: FormattedText = FormattedText(CompanyDetailsAdapter.iconD)
    val selectActionLabel: FormattedText = FormattedText(CompanyDetailsAdapter.selectActionLabel)
    val unavailableGuaranteeTitle: FormattedText = FormattedText(CompanyDetailsAdapter.unavailableGuaranteeTitle)

    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val EstimatedTaxesAndFeesLabel: FormattedText = FormattedText(CompanyDetailsAdapter.EstimatedTaxesAndFeesLabel)
    val EstimatedTaxesAndFeesPlaceholder: FormattedText = FormattedText(CompanyDetailsAdapter.EstimatedTaxesAndFeesPlaceholder)
    val EstimatedTaxesAndFeesShortLabel: FormattedText = FormattedText(CompanyDetailsAdapter.EstimatedTaxesAndFeesShortLabel)
    /**
     * The names that start with a capital letter are distinct Kotlin identifiers from any
     * lowercase spelling. Lookups by property name must therefore match the case exactly as
     * declared.
     */
    val IconRoomNumberLabel: FormattedText = FormattedText(CompanyDetailsAdapter.IconRoomNumberLabel)
    val SummaryOfChargesTitle: FormattedText = FormattedText(CompanyDetailsAdapter.SummaryOfChargesTitle)
    val TotalChargesLabel: FormattedText = FormattedText(CompanyDetailsAdapter.TotalChargesLabel)
    val checkInCompleteGreeting: FormattedText = FormattedText(CompanyDetailsAdapter.checkInCompleteGreeting)
    val checkInCompleteMessage: FormattedText = FormattedText(CompanyDetailsAdapter.checkInCompleteMessage)
    val checkInCompleteTitle: FormattedText = FormattedText(CompanyDetailsAdapter.checkInCompleteTitle)
    /**
     * Only the iconCap letters declared here exist as properties. Referring to any other letter
     * fails at compile time, not at runtime.
     */
    val iconCapA: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapA)
    val iconCapB: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapB)
    val iconCapC: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapC)
    val iconCapD: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapD)
    val iconCapE: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapE)
    val iconCapF: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapF)
    val iconCapH: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapH)
    val iconCapI: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapI)
    val iconCapJ: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapJ)
    val iconCapK: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapK)
    val iconCapL: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapL)
    val iconCapN: FormattedText = FormattedText(CompanyDetailsAdapter.iconCapN)
    val iconR: FormattedText = FormattedText(CompanyDetailsAdapter.iconR)
    val iconT: FormattedText = FormattedText(CompanyDetailsAdapter.iconT)
    val iconV: FormattedText = FormattedText(CompanyDetailsAdapter.iconV)
    /**
     * Like the rest, this is evaluated eagerly when the object initializes. An exception while
     * reading any adapter member therefore surfaces as an ExceptionInInitializerError on first
     * access to any entry, not just this one, and later accesses fail as well.
     */
    val prepaidBillingInfoSubtitle: FormattedText = FormattedText(CompanyDetailsAdapter.prepaidBillingInfoSubtitle)
    val prepaidBillingInfoTitle: FormattedText = FormattedText(CompanyDetailsAdapter.prepaidBillingInfoTitle)
    val paymentMethodOptionsTitle: FormattedText = FormattedText(CompanyDetailsAdapter.paymentMethodOptionsTitle)
    /**
     * Each payment option is its own FormattedText instance. An identity comparison between two
     * entries is false even when their wrapped text matches, because every property comes from a
     * separate constructor call.
     */
    val creditCardPaymentOption: FormattedText = FormattedText(CompanyDetailsAdapter.creditCardPaymentOption)
    val allChargesPaymentOption: FormattedText = FormattedText(CompanyDetailsAdapter.allChargesPaymentOption)
    val prepaidPaymentOption: FormattedText = FormattedText(CompanyDetailsAdapter.prepaidPaymentOption)
}
