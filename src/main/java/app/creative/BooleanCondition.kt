package app.creative

enum class BooleanCondition {
    IsTrue,
    IsFalse
}
