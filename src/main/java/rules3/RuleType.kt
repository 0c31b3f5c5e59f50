package rules3

/**
 * The kind of a rule node: AND holds child rules that must all trigger, LEAF matches events
 * itself, PERCENTAGE lets a share of users through.
 */
enum class RuleType {
    AND,
    LEAF,
    PERCENTAGE,
}
