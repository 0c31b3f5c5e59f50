package app.rateplan

/** Defines the categories of rate plans. */
enum class RatePlanType {
    /**
     * Member is checked before Special in RatePlanClassifier.classify, so it wins.
     */
    Standard,
    Special,
    Member;
}
