package app.creative

enum class Condition {
    Is,
    IsNot,
    IsBelow,
    IsAbove
}
