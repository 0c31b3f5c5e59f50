package sections

/**
 * The string ids EventSections' descriptors are built from, one a letter; each names a resource of
 * its own (section_key_a ...).
 */
object SectionKey {
    val A: Int = com.drabenix.android.R.string.section_key_a
    val B: Int = com.drabenix.android.R.string.section_key_b
    val C: Int = com.drabenix.android.R.string.section_key_c
    val D: Int = com.drabenix.android.R.string.section_key_d
    val E: Int = com.drabenix.android.R.string.section_key_e
    val F: Int = com.drabenix.android.R.string.section_key_f
    val G: Int = com.drabenix.android.R.string.section_key_g
    val H: Int = com.drabenix.android.R.string.section_key_h
    val I: Int = com.drabenix.android.R.string.section_key_i
    val J: Int = com.drabenix.android.R.string.section_key_j
    val K: Int = com.drabenix.android.R.string.section_key_k
    val L: Int = com.drabenix.android.R.string.section_key_l
    val M: Int = com.drabenix.android.R.string.section_key_m
    val N: Int = com.drabenix.android.R.string.section_key_n
    val O: Int = com.drabenix.android.R.string.section_key_o
    val P: Int = com.drabenix.android.R.string.section_key_p
    val Q: Int = com.drabenix.android.R.string.section_key_q
    val R: Int = com.drabenix.android.R.string.section_key_r
    val S: Int = com.drabenix.android.R.string.section_key_s
    val T: Int = com.drabenix.android.R.string.section_key_t
}
