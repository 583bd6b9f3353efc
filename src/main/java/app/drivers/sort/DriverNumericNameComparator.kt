/*
 * Orders drivers by name, comparing leading digit runs as numbers, so "9 Ram" sorts before "10
 * Ram" (9 < 10). Other names use plain String ordering. When the sorter is not a DriverNameSorter,
 * or a name is null, a pair compares as equal.
 */
package app.drivers.sort

import app.ui.base.BaseSorter
import com.ixlevio.drivers.model.base.DriverModel
import java.util.regex.Pattern

class DriverNumericNameComparator(val mSorterType: BaseSorter<*>) : Comparator<DriverModel> {

    private fun compareNumericPrefix(a: String, b: String): Int {
        // The anchor counts only leading digits: "12abc" yields 12, while "ab12" has no match.
        val digitPattern = Pattern.compile("^\\d+")
        val aMatcher = digitPattern.matcher(a)
        if (!aMatcher.find()) {
            // Lexicographic fallback, so "Amit" against "10 Ravi" is positive, because 'A' (65) is
            // greater than '1' (49).
            return a.compareTo(b) // No number found
        }
        // A digit run beyond the Long range makes toLong throw NumberFormatException.
        val first = aMatcher.group().toLong()
        val bMatcher = digitPattern.matcher(b)
        if (!bMatcher.find()) {
            return a.compareTo(b) // No number found
        }
        val second = bMatcher.group().toLong()
        val valueCompare = (if (first < second) -1 else if (first == second) 0 else 1)
        if (valueCompare != 0) {
            return valueCompare
        }
        // Equal numbers fall back to the whole string: for "7A" against "07A", both values are 7,
        // and '7' is greater than '0', so the result is positive.
        return a.compareTo(b)
    }

    override fun compare(o1: DriverModel, o2: DriverModel): Int {
        if (mSorterType is DriverNameSorter) {
            val firstName = o1.name
            // A null name on either side returns 0, leaving that pair unordered.
            if (firstName != null) {
                val secondName = o2.name
                return if (secondName != null) {
                    compareNumericPrefix(firstName, secondName)
                } else {
                    0
                }
            }
            return 0
        } else {
            return 0
        }
    }
}
