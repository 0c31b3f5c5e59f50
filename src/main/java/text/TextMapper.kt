package text

/**
 *  Maps text into a value and back
 */
interface TextMapper {

    /**
     *  Maps a value into output format
     */
    fun encode(value: String): String

    /**
     *  Maps an output value back into string format
     */
    fun decode(value: String): String

}
