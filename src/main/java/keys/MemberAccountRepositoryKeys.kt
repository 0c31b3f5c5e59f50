package keys

import app.resources4.FormattedText
import com.drabenix.android.R

/**
 * The member-number texts of the member card: what is shown, and what a screen reader says. Both
 * take the member number as their one argument.
 */
object MemberAccountRepositoryKeys {
    val memberNumber: FormattedText = FormattedText(R.string.memberNumber)
    val memberNumberDescription: FormattedText = FormattedText(R.string.memberNumberDescription)
}
