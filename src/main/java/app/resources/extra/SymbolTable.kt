/*
 * Builds a fixed set of FormattedText values, each from one id in ResourceIdsExtra, inside a
 * single object declared as a TypedResourceKey<FormattedText>. Every stored value is created once,
 * in declaration order, when the object is first touched, and is then shared by all callers.
 * Private fields are exposed only through read-only getters that return the stored instance, while
 * the named public vals are read directly. searchPrompt is the one member that builds a new
 * FormattedText on every call. Nothing here is reassigned after initialization, so no call order
 * is required beyond the object being loaded.
 */
package app.resources.extra

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey

/**
 * Turns off the NonAsciiCharacters inspection for every declaration in the object; it changes only
 * which warnings appear, not the compiled code or any value.
 */
@Suppress("NonAsciiCharacters")
object SymbolTable: TypedResourceKey<FormattedText> {

    /**
     * Created once with the object, before any FormattedText field below, because Kotlin runs
     * property initializers in the order they are declared.
     */
    private val map = SymbolMap()

    /**
     * Each private field wraps exactly one ResourceIdsExtra id and is constructed a single time
     * during object initialization; if reading an id or building a FormattedText throws here,
     * initialization of SymbolTable fails, and on the JVM later accesses to the object fail as
     * well.
     */
    private val primary = FormattedText(ResourceIdsExtra.resIdPrimary)
    private val secondary = FormattedText(ResourceIdsExtra.resIdSecondary)
    private val tertiary = FormattedText(ResourceIdsExtra.resIdTertiary)
    private val quaternary = FormattedText(ResourceIdsExtra.resIdQuaternary)
    private val quinary = FormattedText(ResourceIdsExtra.resIdQuinary)
    private val senary = FormattedText(ResourceIdsExtra.resIdSenary)
    private val septenary = FormattedText(ResourceIdsExtra.resIdSeptenary)
    private val octonary = FormattedText(ResourceIdsExtra.resIdOctonary)
    private val nonary = FormattedText(ResourceIdsExtra.resIdNonary)
    private val denary = FormattedText(ResourceIdsExtra.resIdDenary)
    private val undecenary = FormattedText(ResourceIdsExtra.resIdUndecenary)
    private val duodenary = FormattedText(ResourceIdsExtra.resIdDuodenary)
    private val tredenary = FormattedText(ResourceIdsExtra.resIdTredenary)
    private val quattuordenary = FormattedText(ResourceIdsExtra.resIdQuattuordenary)
    private val quindenary = FormattedText(ResourceIdsExtra.resIdQuindenary)
    private val sexdenary = FormattedText(ResourceIdsExtra.resIdSexdenary)
    private val septendenary = FormattedText(ResourceIdsExtra.resIdSeptendenary)
    private val octodenary = FormattedText(ResourceIdsExtra.resIdOctodenary)
    private val novendenary = FormattedText(ResourceIdsExtra.resIdNovendenary)
    private val vigenary = FormattedText(ResourceIdsExtra.resIdVigenary)
    private val unvigenary = FormattedText(ResourceIdsExtra.resIdUnvigenary)
    private val duovigenary = FormattedText(ResourceIdsExtra.resIdDuovigenary)
    private val trivigenary = FormattedText(ResourceIdsExtra.resIdTrivigenary)
    private val quattuorvigenary = FormattedText(ResourceIdsExtra.resIdQuattuorvigenary)
    private val quinvigenary = FormattedText(ResourceIdsExtra.resIdQuinvigenary)
    private val sexvigenary = FormattedText(ResourceIdsExtra.resIdSexvigenary)
    private val septenvigenary = FormattedText(ResourceIdsExtra.resIdSeptenvigenary)
    private val octovigenary = FormattedText(ResourceIdsExtra.resIdOctovigenary)
    private val novenvigenary = FormattedText(ResourceIdsExtra.resIdNovenvigenary)
    private val trigenary = FormattedText(ResourceIdsExtra.resIdTrigenary)
    private val untrigenary = FormattedText(ResourceIdsExtra.resIdUntrigenary)
    private val duotrigenary = FormattedText(ResourceIdsExtra.resIdDuotrigenary)
    private val tritrigenary = FormattedText(ResourceIdsExtra.resIdTritrigenary)
    private val quattuortrigenary = FormattedText(ResourceIdsExtra.resIdQuattuortrigenary)
    private val quintrigenary = FormattedText(ResourceIdsExtra.resIdQuintrigenary)
    private val sextrigenary = FormattedText(ResourceIdsExtra.resIdSextrigenary)
    private val septentrigenary = FormattedText(ResourceIdsExtra.resIdSeptentrigenary)
    private val octotrigenary = FormattedText(ResourceIdsExtra.resIdOctotrigenary)
    private val novemtrigenary = FormattedText(ResourceIdsExtra.resIdNovemtrigenary)
    private val quadragenary = FormattedText(ResourceIdsExtra.resIdQuadragenary)
    private val unquadragenary = FormattedText(ResourceIdsExtra.resIdUnquadragenary)
    private val duoquadragenary = FormattedText(ResourceIdsExtra.resIdDuoquadragenary)
    private val triquadragenary = FormattedText(ResourceIdsExtra.resIdTriquadragenary)
    private val quattuorquadragenary = FormattedText(ResourceIdsExtra.resIdQuattuorquadragenary)
    private val quinquadragenary = FormattedText(ResourceIdsExtra.resIdQuinquadragenary)
    private val sexquadragenary = FormattedText(ResourceIdsExtra.resIdSexquadragenary)
    private val septenquadragenary = FormattedText(ResourceIdsExtra.resIdSeptenquadragenary)
    private val octoquadragenary = FormattedText(ResourceIdsExtra.resIdOctoquadragenary)
    private val novenquadragenary = FormattedText(ResourceIdsExtra.resIdNovenquadragenary)
    private val quinquagenary = FormattedText(ResourceIdsExtra.resIdQuinquagenary)
    private val unquinquagenary = FormattedText(ResourceIdsExtra.resIdUnquinquagenary)
    private val duoquinquagenary = FormattedText(ResourceIdsExtra.resIdDuoquinquagenary)
    private val triquinquagenary = FormattedText(ResourceIdsExtra.resIdTriquinquagenary)
    private val quattuorquinquagenary = FormattedText(ResourceIdsExtra.resIdQuattuorquinquagenary)
    private val quinquinquagenary = FormattedText(ResourceIdsExtra.resIdQuinquinquagenary)
    private val sexquinquagenary = FormattedText(ResourceIdsExtra.resIdSexquinquagenary)
    private val septenquinquagenary = FormattedText(ResourceIdsExtra.resIdSeptenquinquagenary)
    private val octoquinquagenary = FormattedText(ResourceIdsExtra.resIdOctoquinquagenary)
    private val novenquinquagenary = FormattedText(ResourceIdsExtra.resIdNovenquinquagenary)
    /**
     * Last private field; every declaration after it, including the public vals further down, is
     * initialized only after this one has been built successfully.
     */
    private val sexagenary = FormattedText(ResourceIdsExtra.resIdSexagenary)



    /**
     * Each property ending in Text has a getter and no backing field, so it returns the very
     * instance stored in its private field; for example, two reads of septenvigenaryText give the
     * same object, created once from resIdSeptenvigenary. The getters are listed in a different
     * order than the fields, which does not matter because they only read values that are already
     * set once the object is loaded.
     */
    val septenvigenaryText
        get() = septenvigenary
    val septendenaryText
        get() = septendenary
    val octodenaryText
        get() = octodenary
    val undecenaryText
        get() = undecenary
    val quintrigenaryText
        get() = quintrigenary
    val quattuorquadragenaryText
        get() = quattuorquadragenary
    val triquadragenaryText
        get() = triquadragenary
    val quadragenaryText
        get() = quadragenary
    val duoquadragenaryText
        get() = duoquadragenary
    val unquadragenaryText
        get() = unquadragenary
    val quinquagenaryText
        get() = quinquagenary
    val sexagenaryText
        get() = sexagenary
    val novenquadragenaryText
        get() = novenquadragenary
    val septenquinquagenaryText
        get() = septenquinquagenary
    val sexquinquagenaryText
        get() = sexquinquagenary
    val quinquinquagenaryText
        get() = quinquinquagenary
    val octoquadragenaryText
        get() = octoquadragenary
    val triquinquagenaryText
        get() = triquinquagenary
    val unquinquagenaryText
        get() = unquinquagenary
    val quattuorquinquagenaryText
        get() = quattuorquinquagenary
    val duoquinquagenaryText
        get() = duoquinquagenary
    val octotrigenaryText
        get() = octotrigenary
    val novemtrigenaryText
        get() = novemtrigenary
    val sextrigenaryText
        get() = sextrigenary
    val septentrigenaryText
        get() = septentrigenary
    val septenquadragenaryText
        get() = septenquadragenary
    val duodenaryText
        get() = duodenary
    val sexquadragenaryText
        get() = sexquadragenary
    val senaryText
        get() = senary
    val nonaryText
        get() = nonary
    val quaternaryText
        get() = quaternary
    val tertiaryText
        get() = tertiary
    val septenaryText
        get() = septenary
    val octonaryText
        get() = octonary
    val quinaryText
        get() = quinary
    val denaryText
        get() = denary
    val quattuordenaryText
        get() = quattuordenary
    /**
     * Callers see only the public name primaryText, so renaming the private field primary means
     * changing just this getter and the field, with no effect on code outside the object.
     */
    val primaryText
        get() = primary
    val secondaryText
        get() = secondary
    val trigenaryText
        get() = trigenary
    val novenvigenaryText
        get() = novenvigenary
    val octovigenaryText
        get() = octovigenary
    val sexdenaryText
        get() = sexdenary
    val trivigenaryText
        get() = trivigenary
    val unvigenaryText
        get() = unvigenary
    val duovigenaryText
        get() = duovigenary
    val vigenaryText
        get() = vigenary
    val quindenaryText
        get() = quindenary
    val quinvigenaryText
        get() = quinvigenary
    val quattuorvigenaryText
        get() = quattuorvigenary
    /**
     * Final getter; a private field gets no outside access until a matching getter like this one
     * is added for it.
     */
    val sexvigenaryText
        get() = sexvigenary

    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val clarificationTitle = FormattedText(ResourceIdsExtra.resIdClarificationTitle)
    /**
     * Unlike the getter-backed entries above, these public vals hold their FormattedText directly;
     * each is still built once during object initialization and is never reassigned.
     */
    val i18nRatePlan = FormattedText(ResourceIdsExtra.resIdI18nRatePlan)
    val rateConfirmMessage = FormattedText(ResourceIdsExtra.resIdRateConfirmMessage)
    val unauthorizedButtonLabel = FormattedText(ResourceIdsExtra.resIdUnauthorizedButtonLabel)
    val unauthorizedMessage = FormattedText(ResourceIdsExtra.resIdUnauthorizedMessage)
    val unauthorizedTitle = FormattedText(ResourceIdsExtra.resIdUnauthorizedTitle)

    /**
     * Further named entries read by the screens, each wrapping the string of that name.
     */
    val actionLabel = FormattedText(ResourceIdsExtra.resIdActionLabel)
    /**
     * Initialized in declaration order after the first group, so all of these exist as soon as any
     * member of SymbolTable is first used, even if a caller reads only one of them.
     */
    val bodyLabel = FormattedText(ResourceIdsExtra.resIdBodyLabel)
    val bookingButtonLabel = FormattedText(ResourceIdsExtra.resIdBookingButtonLabel)
    val companyRates = FormattedText(ResourceIdsExtra.resIdCompanyRates)
    val extraRateHint = FormattedText(ResourceIdsExtra.resIdExtraRateHint)
    val extraRateLabel = FormattedText(ResourceIdsExtra.resIdExtraRateLabel)
    val lanveDor = FormattedText(ResourceIdsExtra.resIdLanveDor)
    val loadingMessage = FormattedText(ResourceIdsExtra.resIdLoadingMessage)
    val locationErrorMessage = FormattedText(ResourceIdsExtra.resIdLocationErrorMessage)
    val otherRates = FormattedText(ResourceIdsExtra.resIdOtherRates)
    val personalTravel = FormattedText(ResourceIdsExtra.resIdPersonalTravel)
    val rateTitle = FormattedText(ResourceIdsExtra.resIdRateTitle)
    val screenTitle = FormattedText(ResourceIdsExtra.resIdScreenTitle)
    /**
     * A function rather than a val: each call constructs a new FormattedText from
     * resIdSearchPrompt, so searchPrompt() === searchPrompt() is false, while titleLabel ===
     * titleLabel is true. Code that compares by identity or caches the result must allow for this.
     */
    fun searchPrompt(): FormattedText = FormattedText(ResourceIdsExtra.resIdSearchPrompt)
    val subtitleLabel = FormattedText(ResourceIdsExtra.resIdSubtitleLabel)
    val titleLabel = FormattedText(ResourceIdsExtra.resIdTitleLabel)
    val travelTypeLabel = FormattedText(ResourceIdsExtra.resIdTravelTypeLabel)
    /**
     * Last initializer in the object; no earlier declaration reads it, so new entries can be
     * appended after it without changing how the ones above are built.
     */
    val unavailableForBusiness = FormattedText(ResourceIdsExtra.resIdUnavailableForBusiness)
}
