package app.modules.common.util

/** Text checks used by the forms. */
object StringUtils {
    /** True for null, empty or blank text. */
    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrBlank()
}
