/*
 * Stay limits paired with integer values, where ALL carries -1.
 */
package hotel.domain

enum class StayLimit(val value: Int) {
    ALL(-1),//All =  -1
    FOUR(4),//4 = 4
    THREE(3),//3 = 3
    TWO(2),//2 = 2
    ONE(1),//1 = 1
}
