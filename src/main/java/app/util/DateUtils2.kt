/*
 * Holds two private Calendar instances, each set to the current time and default zone on
 * construction.
 */
package app.util

import java.util.Calendar

class DateUtils2 {


    private val reference: Calendar = Calendar.getInstance()


    private val today: Calendar = Calendar.getInstance()
}
