/*
 * Builds a fixed set of milestone rewards and serves it through an in-memory
 * MilestoneRewardsService, so the loyalty screens can run without a backend. sampleData seeds a
 * MutableStateFlow. redeemMilestoneReward waits 2.5 seconds and then replaces the whole snapshot
 * with a copy in which the chosen milestone is claimed. state hands that flow out read-only, so
 * collectors see each new snapshot. The summary lists and the details list are replaced together
 * in one update call, so no collector sees one changed without the other. getGiftCardOptions
 * shares no state with the rest; it waits and then returns a fixed list.
 */
package dm

import app.loyalty.milestones.ClaimStatus
import app.loyalty.milestones.ClaimableMilestoneReward
import app.loyalty.milestones.CurrentMilestoneInfo
import app.loyalty.milestones.GiftCard
import app.loyalty.milestones.MilestoneDetail
import app.loyalty.milestones.MilestoneReward
import app.loyalty.milestones.MilestoneRewards
import app.loyalty.milestones.MilestoneRewardsSummary
import app.loyalty.milestones.NextMilestoneInfo
import app.loyalty.milestones.RewardStatus
import app.loyalty.milestones.RewardType
import app.loyalty.milestones.RewardedMilestone
import app.loyalty.milestones.findRewardById
import app.milestone.MilestoneRewardsService
import kotlinx.datetime.LocalDate
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import decimal.Decimal
import app.datetime2.today
import app.datetime2.withDayOfMonth
import app.datetime2.withMonth

/**
 * Every date here is LocalDate.today() with month 12 and day 31, computed once when this value is first
 * initialised. The summary matches the details: milestone_3 is both claimable and Available,
 * milestone_2's coupon is Selected, and milestone_4's thresholds equal the generated 4 * 10 nights
 * and 4 * 10000 points. Within a milestone, rewardId strings repeat but choiceId values do not.
 * That matters because redeemMilestoneReward picks the claimed reward by choiceId.
 */
val sampleData: MilestoneRewards =
    MilestoneRewards(
        summary =
            MilestoneRewardsSummary(
                claimableMilestones =
                    listOf(
                        ClaimableMilestoneReward(
                            milestoneId = "milestone_3",
                            milestoneName = "Milestone 3",
                            expirationDate =
                                LocalDate.today()
                                    .withMonth(12)
                                    .withDayOfMonth(31),
                        ),
                    ),
                rewardedMilestones =
                    listOf(
                        RewardedMilestone(
                            milestoneId = "milestone_2",
                            milestoneName = "Milestone 2",
                            expirationDate =
                                LocalDate.today()
                                    .withMonth(12)
                                    .withDayOfMonth(31),
                            couponCode = "VHAHDGBC",
                        ),
                    ),
                currentMilestoneInfo =
                    CurrentMilestoneInfo(
                        milestoneName = "Milestone 3",
                        milestoneId = "milestone_3",
                        nights = 33,
                        points = 30000,
                    ),
                nextMilestoneInfo =
                    NextMilestoneInfo(
                        milestoneName = "Milestone 4",
                        milestoneId = "milestone_4",
                        requiredNights = 40,
                        requiredPoints = 40000,
                        nightsRemaining = 7,
                        pointsRemaining = 10000,
                        progressPercentage = Decimal("75"),
                    ),
            ),
        details =
            buildList {
                // A completed milestone
                add(
                    MilestoneDetail(
                        milestoneId = "milestone_1",
                        milestoneName = "Milestone 1",
                        status = ClaimStatus.Claimed,
                        expirationDate = LocalDate.today().withMonth(12).withDayOfMonth(31),
                        qualifyingNights = 10,
                        qualifyingPoints = 10000,
                        rewards =
                            listOf(
                                MilestoneReward(
                                    type = RewardType.Points,
                                    status = RewardStatus.Awarded,
                                    rewardCode = "reward_1",
                                    rewardValue = 1500,
                                    currencyCode = "POINTS",
                                    expirationDate = null,
                                    rewardId = 1,
                                ),
                            ),
                    ),
                )
                // A claimed coupon milestone
                add(
                    MilestoneDetail(
                        milestoneId = "milestone_2",
                        milestoneName = "Milestone 2",
                        status = ClaimStatus.Claimed,
                        expirationDate = LocalDate.today().withMonth(12).withDayOfMonth(31),
                        qualifyingNights = 20,
                        qualifyingPoints = 20000,
                        rewards =
                            listOf(
                                MilestoneReward(
                                    type = RewardType.Coupon,
                                    status = RewardStatus.Selected,
                                    expirationDate =
                                        LocalDate.today()
                                            .withMonth(12)
                                            .withDayOfMonth(31),
                                    rewardCode = "reward_1",
                                    rewardValue = 10,
                                    currencyCode = "USD",
                                    rewardId = 1,
                                    couponCode = "VHAHDGBC",
                                ),
                            ),
                    ),
                )
                // A milestone that the user can claim
                add(
                    MilestoneDetail(
                        milestoneId = "milestone_3",
                        milestoneName = "Milestone 3",
                        status = ClaimStatus.Available,
                        expirationDate = LocalDate.today().withMonth(12).withDayOfMonth(31),
                        qualifyingNights = 30,
                        qualifyingPoints = 30000,
                        rewards =
                            listOf(
                                MilestoneReward(
                                    type = RewardType.Points,
                                    status = RewardStatus.Available,
                                    rewardCode = "reward_1",
                                    rewardValue = 1500,
                                    currencyCode = "POINTS",
                                    expirationDate =
                                        LocalDate.today()
                                            .withMonth(12)
                                            .withDayOfMonth(31),
                                    rewardId = 1,
                                ),
                                MilestoneReward(
                                    type = RewardType.Coupon,
                                    status = RewardStatus.Available,
                                    rewardCode = "reward_2",
                                    rewardValue = 10,
                                    currencyCode = "USD",
                                    expirationDate = null,
                                    rewardId = 2,
                                ),
                                MilestoneReward(
                                    type = RewardType.GiftCard,
                                    status = RewardStatus.Available,
                                    rewardCode = "reward_2",
                                    rewardValue = 5,
                                    currencyCode = "USD",
                                    expirationDate = null,
                                    rewardId = 3,
                                ),
                            ),
                    ),
                )
                // Future milestones that aren't claimable yet
                addAll(
                    (4..20).map { milestoneNumber ->
                        MilestoneDetail(
                            milestoneId = "milestone_$milestoneNumber",
                            milestoneName = "Milestone $milestoneNumber",
                            status = ClaimStatus.NotQualified,
                            expirationDate = LocalDate.today().withMonth(12).withDayOfMonth(31),
                            qualifyingNights = milestoneNumber * 10,
                            qualifyingPoints = milestoneNumber * 10000,
                            rewards =
                                listOf(
                                    MilestoneReward(
                                        type = RewardType.Points,
                                        status = RewardStatus.NotQualified,
                                        rewardCode = "reward_1",
                                        rewardValue = 1500,
                                        currencyCode = "POINTS",
                                        expirationDate =
                                            LocalDate.today()
                                                .withMonth(12)
                                                .withDayOfMonth(31),
                                        rewardId = 1,
                                    ),
                                    MilestoneReward(
                                        type = RewardType.Coupon,
                                        status = RewardStatus.NotQualified,
                                        rewardCode = "reward_2",
                                        rewardValue = 10,
                                        currencyCode = "USD",
                                        expirationDate = null,
                                        rewardId = 2,
                                    ),
                                    MilestoneReward(
                                        type = RewardType.GiftCard,
                                        status = RewardStatus.NotQualified,
                                        rewardCode = "reward_2",
                                        rewardValue = 5,
                                        currencyCode = "USD",
                                        expirationDate = null,
                                        rewardId = 3,
                                    ),
                                ),
                        )
                    },
                )
            },
    )

/**
 * Minimal state management for sample data service.
 */
val fakeService = object : MilestoneRewardsService {
    // Holds the only mutable copy of the data, starting at sampleData. Each redemption swaps in a
    // new MilestoneRewards value rather than changing the old one, because collectors may still
    // hold the previous snapshot.
    private val stateFlow = MutableStateFlow<MilestoneRewards?>(sampleData)
    // A read-only view of stateFlow, built once so that state returns the same object every time
    // and callers cannot cast it back to set values.
    private val readOnlyFlow = stateFlow.asStateFlow()

    // Marks one reward of one milestone as claimed. milestoneId must match an entry in details,
    // otherwise indexOfFirst gives -1 and details[-1] throws. rewardId must match one of that
    // milestone's rewards, or first throws NoSuchElementException. Example: milestone_3 with
    // rewardId 2, the coupon, leaves claimableMilestones empty and puts milestone_3 with "Some
    // code" ahead of milestone_2 in rewardedMilestones. It keeps only that coupon on milestone_3,
    // now Selected. With rewardId 1, the points reward, rewardedMilestones stays as it was and the
    // kept reward becomes Awarded with no coupon code.
    override suspend fun redeemMilestoneReward(milestoneId: String, rewardId: Long, giftCardCode: String?) {
        // Fake delay before updating the state
        delay(2500)
        // If the coroutine is cancelled during the delay, delay throws and nothing below runs.
        // update may run its lambda again when another writer changes the value first, so the
        // lambda only reads state and returns a new value. A null state stays null.
        stateFlow.update { state ->
            if (state == null) return@update null

            // Find details for milestone that the user claimed a reward for
            val detailIndex = state.details.indexOfFirst { it.milestoneId == milestoneId }
            // The index is kept so that the rebuilt detail can be written back into the same slot
            // of updatedDetails further down.
            val detail = state.details[detailIndex]

            // Get the reward that the user claimed
            val reward = detail.rewards.findRewardById(rewardId)

            // Only the two lists change. currentMilestoneInfo and nextMilestoneInfo are copied as
            // they are. A milestone that is not in claimableMilestones is simply not matched by
            // the filter, and no error is raised.
            val updatedSummary =
                state.summary.copy(
                    // Remove this milestone from the claimable milestone list
                    claimableMilestones =
                        state.summary.claimableMilestones.filter { it.milestoneId != milestoneId },
                    // And add a new entry to the rewarded milestones list if a coupon was
                    // claimed
                    rewardedMilestones =
                        if (reward.type == RewardType.Coupon) {
                            // The new entry goes first, ahead of older rewarded milestones, and
                            // carries the same placeholder code that the kept coupon reward
                            // receives below, so summary and detail agree. Claiming a coupon twice
                            // on one milestone adds a second entry, because nothing checks for an
                            // existing one.
                            listOf(
                                RewardedMilestone(
                                    detail.milestoneId,
                                    detail.milestoneName,
                                    LocalDate.today().withMonth(12).withDayOfMonth(31),
                                    "Some code",
                                ),
                            ) + state.summary.rewardedMilestones
                        } else {
                            // Points and gift card claims leave this list unchanged; in the
                            // initial data it still holds only milestone_2.
                            state.summary.rewardedMilestones
                        },
                )

            // toMutableList makes a new list, so replacing a slot does not touch the details list
            // inside the previous snapshot.
            val updatedDetails =
                state.details.toMutableList().apply {
                    // The claimed reward is looked up again by rewardId in current.rewards and
                    // becomes the only element, and the other rewards are dropped. For milestone_3
                    // in the initial data, three rewards become one.
                    val updatedDetail =
                        this[detailIndex].let { current ->
                            current.copy(
                                status = ClaimStatus.Claimed,
                                // Only the claimed reward is kept on the milestone
                                rewards =
                                    listOf(
                                        current.rewards
                                            .first { it.rewardId == rewardId }
                                            .let {
                                                // copy keeps every other field of the reward as it
                                                // was and rewrites only status and couponCode.
                                                it.copy(
                                                    status =
                                                        when (it.type) {
                                                            // This when is an expression with no else branch, so
                                                            // it must cover every RewardType, and a new type
                                                            // stops compilation until it gets a branch here.
                                                            // Points and gift cards end as Awarded and coupons
                                                            // as Selected, matching milestone_1 and milestone_2
                                                            // in the initial data.
                                                            RewardType.Points -> RewardStatus.Awarded
                                                            RewardType.Coupon -> RewardStatus.Selected
                                                            RewardType.GiftCard -> RewardStatus.Awarded
                                                        },
                                                    couponCode =
                                                        if (it.type == RewardType.Coupon) "Some code" else null,
                                                )
                                            },
                                    ),
                            )
                        }
                    // Writes the rebuilt detail back at the index found above, so the list keeps
                    // its order and size.
                    this[detailIndex] = updatedDetail
                }

            // StateFlow compares values with equals, so a result equal to the current value is not
            // sent to collectors again.
            state.copy(summary = updatedSummary, details = updatedDetails)
        }
    }

    // Waits 2.5 seconds, then returns two fixed gift cards. It neither reads nor changes
    // stateFlow, so fetching options does not alter state.
    override suspend fun getGiftCardOptions(milestoneId: String, rewardId: Long): List<GiftCard> {
        // Fake delay before returning the options
        delay(2500)
        // A new list is built on each call. The backslash escapes the dollar sign, so \$5 is
        // literal text and not a string template.
        return listOf(
            GiftCard("GC1", "DIGITAL", "Company 1", "\$5 Company 1 gift card"),
            GiftCard("GC2", "DIGITAL", "Company 2", "\$5 Company 2 gift card"),
        )
    }

    // Exposes readOnlyFlow. A new collector gets the current value at once, first sampleData, and
    // then each snapshot that redeemMilestoneReward writes.
    override val state: StateFlow<MilestoneRewards?> get() = readOnlyFlow
}
