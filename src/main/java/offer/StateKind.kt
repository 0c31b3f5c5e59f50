package offer

/**
 * Private kinds whose labels are DATA and STATE, each matching its constant's name.
 */
private enum class StateKind(val label: String) {
    DATA("DATA"),
    STATE("STATE"),
}
