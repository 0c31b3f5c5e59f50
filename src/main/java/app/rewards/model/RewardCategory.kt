/*
 * Lists reward categories, each holding a private code string readable only inside this enum.
 */
package app.rewards.model

enum class RewardCategory(private val code: String) {
    LuxuryDiscount("LUXURY_DISCOUNT"),
    MilestoneReward("MILESTONE_REWARD"),
    EliteWelcomeGift("ELITE_WELCOME_GIFT"),
    ;

    companion object
}
