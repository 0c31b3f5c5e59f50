package rewardkeys

import com.drabenix.android.R
import dev.icerock.moko.resources.StringResource

/**
 * Texts of the rewards screen's member number: the label shown on screen and the text read out,
 * each taking the member number as its argument.
 */
object RewardsKeys {
    val memberIdLabel: StringResource = StringResource(R.string.memberIdLabel)
    val memberIdValue: StringResource = StringResource(R.string.memberIdValue)
}
