package app.util

import java.text.DecimalFormat

/**
 * Formats amounts and distances for display: grouped thousands and at most two decimals, so
 * 1234.5 shows "1,234.5" and 12.0 shows "12".
 */
object AmountFormatter {

    @JvmStatic
    fun format(amount: Double): String = DecimalFormat("#,##0.##").format(amount)

    /** The amount with the rupee sign, e.g. "₹1,234.5". */
    @JvmStatic
    fun formatAmountWithCurrency(amount: Double): String = "\u20B9" + format(amount)

    /** A value with exactly two decimals, e.g. 12.0 shows "12.00" (report distances and speeds). */
    @JvmStatic
    fun formatDecimal(amount: Double): String = DecimalFormat("0.00").format(amount)

    /** The same as format. */
    @JvmStatic
    fun formatAmount(amount: Double): String = format(amount)

    /** Whether the text is a number (e.g. a movement-since time the server sent). */
    @JvmStatic
    fun isValid(value: String?): Boolean = value?.trim()?.toDoubleOrNull() != null

    /** A random whole number from min up to max, inclusive, e.g. for a unique photo name. */
    @JvmStatic
    fun generateRandomNumber(min: Int, max: Int): Int = (min..max).random()
}
