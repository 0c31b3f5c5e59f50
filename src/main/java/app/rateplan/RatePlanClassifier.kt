package app.rateplan

/** Provides helpers for classifying rate plans. */
object RatePlanClassifier {

    private val smobaRatePlanCodes = listOf("SMOBA0", "SMOBA1")
    private val standardRatePlanCodes = listOf("LEARLI", "LADV2", "LADV", "SAPR1", "SAPR2")

    /** Maps a rate plan to its [RatePlanType]; anything other than a rack plan counts as special. */
    fun classify(ratePlanCode: String?, ratePlanCategories: Set<String>): RatePlanType = when {
        // Order matters: the FENCD category or the SCPM code means Member before the rack check
        // runs, so even a null or non-RACK code can yield Member.
        ratePlanCategories.contains("FENCD") -> RatePlanType.Member
        ratePlanCode == "SCPM" -> RatePlanType.Member
        !isRackPlan(ratePlanCode) -> RatePlanType.Special
        else -> RatePlanType.Standard
    }

    /**
     * String?.equals accepts null, so a null code returns false rather than throwing.
     */
    fun isS3aPlan(ratePlanCode: String?): Boolean = ratePlanCode.equals("S3A", ignoreCase = true)

    /** 检查是否为 rack rate plan */
    fun isRackPlan(ratePlanCode: String?): Boolean = ratePlanCode.equals("RACK", ignoreCase = true)

    fun isPpcPlan(ratePlanCode: String?): Boolean = ratePlanCode.equals("PPC", ignoreCase = true)

    fun isSrdOrPpcPlan(ratePlanCode: String?): Boolean = isSrdPlan(ratePlanCode) || isPpcPlan(ratePlanCode)

    fun isSrdPlan(ratePlanCode: String?): Boolean = ratePlanCode.equals("SRD", ignoreCase = true)

}
