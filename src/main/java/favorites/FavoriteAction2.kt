/*
 * Enum with one constant, AddFavorite, and no other members.
 */
package favorites

enum class FavoriteAction2 {

    AddFavorite
}
