package property.reviews.model

/**
 * Where a hotel's rating comes from, by the source code the rating carries: TA (TripAdvisor) or
 * BA. Any other code has no ReviewSource.
 */
enum class ReviewSource {
    TA,
    BA;

    companion object {
        fun from(source: String?): ReviewSource? = entries.firstOrNull { it.name == source }
    }
}
