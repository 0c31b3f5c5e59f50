package app.di20

import app.resources4.FormattedText
import app.resources4.SymbolMap
import app.resources4.TypedResourceKey
import com.drabenix.android.R

/**
 * Each entry wraps one ColorIds id and is built once, when the object is first used.
 */
object QualifierKeys : TypedResourceKey<FormattedText> {
    /**
     * Kept private, so only this object reaches it.
     */
    private val helper = SymbolMap()

    /**
     * The entry numbers do not follow the letters in the id names. Callers reach values by their
     * entryN name, so renaming an entry or changing the id it wraps silently changes what every
     * caller gets. Add new ids as new entries at the end, not by shifting existing numbers.
     */
    val entry1 = FormattedText(ColorIds.colorResIdUpperU)
    val entry2 = FormattedText(ColorIds.colorResIdUpperP)
    val entry3 = FormattedText(ColorIds.colorResIdI)
    val entry4 = FormattedText(ColorIds.colorResIdJ)
    val entry5 = FormattedText(ColorIds.colorResIdK)
    val entry6 = FormattedText(ColorIds.colorResIdL)
    val entry7 = FormattedText(ColorIds.colorResIdD)
    val entry8 = FormattedText(ColorIds.colorResIdUpperR)
    val entry9 = FormattedText(ColorIds.colorResIdUpperV)
    val entry10 = FormattedText(ColorIds.colorResIdH)
    val entry11 = FormattedText(ColorIds.colorResIdE)
    val entry12 = FormattedText(ColorIds.colorResIdF)
    val entry13 = FormattedText(ColorIds.colorResIdG)
    val entry14 = FormattedText(ColorIds.colorResIdC)
    val entry15 = FormattedText(ColorIds.colorResIdB)
    val entry16 = FormattedText(ColorIds.colorResIdA)
    val entry17 = FormattedText(ColorIds.colorResIdUpperQ)
    val entry18 = FormattedText(ColorIds.colorResIdUpperO)
    val entry19 = FormattedText(ColorIds.colorResIdUpperE)
    val entry20 = FormattedText(ColorIds.colorResIdUpperD)
    val entry21 = FormattedText(ColorIds.colorResIdUpperH)
    val entry22 = FormattedText(ColorIds.colorResIdUpperG)
    val entry23 = FormattedText(ColorIds.colorResIdUpperI)
    val entry24 = FormattedText(ColorIds.colorResIdUpperF)
    val entry25 = FormattedText(ColorIds.colorResIdUpperL)
    val entry26 = FormattedText(ColorIds.colorResIdUpperK)
    val entry27 = FormattedText(ColorIds.colorResIdUpperJ)
    val entry28 = FormattedText(ColorIds.colorResIdV)
    val entry29 = FormattedText(ColorIds.colorResIdU)
    val entry30 = FormattedText(ColorIds.colorResIdM)
    val entry31 = FormattedText(ColorIds.colorResIdP)
    val entry32 = FormattedText(ColorIds.colorResIdQ)
    val entry33 = FormattedText(ColorIds.colorResIdR)
    val entry34 = FormattedText(ColorIds.colorResIdN)
    val entry35 = FormattedText(ColorIds.colorResIdO)
    val entry36 = FormattedText(ColorIds.colorResIdUpperA)
    val entry37 = FormattedText(ColorIds.colorResIdUpperB)
    val entry38 = FormattedText(ColorIds.colorResIdY)
    val entry39 = FormattedText(ColorIds.colorResIdZ)
    val entry40 = FormattedText(ColorIds.colorResIdUpperC)
    val entry41 = FormattedText(ColorIds.colorResIdS)
    val entry42 = FormattedText(ColorIds.colorResIdT)
    val entry43 = FormattedText(ColorIds.colorResIdUpperN)
    val entry44 = FormattedText(ColorIds.colorResIdW)
    val entry45 = FormattedText(ColorIds.colorResIdX)
    val entry46 = FormattedText(ColorIds.colorResIdUpperM)
    val entry47 = FormattedText(ColorIds.colorResIdUpperT)
    val entry48 = FormattedText(ColorIds.colorResIdUpperS)

    /**
     * Named entries read by the screens, each wrapping the string of that name.
     */
    val programOnFile = FormattedText(R.string.qualifierKeys_programOnFile)
    val reportSubmittedMessage = FormattedText(R.string.qualifierKeys_reportSubmittedMessage)
    val reportSubmittedTitle = FormattedText(R.string.qualifierKeys_reportSubmittedTitle)
}
