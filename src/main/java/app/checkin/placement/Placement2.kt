package app.checkin.placement

enum class Placement2(private val position:String) {

    TOP("top"),
    BOTTOM("bottom");

    fun getPosition(): String {
        return position
    }

    /**
     * parse maps each getPosition string back to its own constant.
     */
    companion object Parser{
        // Any value other than "top" falls back to BOTTOM.
        fun parse(pos:String) = if (pos == "top") TOP else BOTTOM
    }
}
