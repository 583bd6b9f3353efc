package com.ixlevio.notification

import java.util.Comparator

class NotificationPriorityComparator : Comparator<LocoNotification?> {
    override fun compare(o1: LocoNotification?, o2: LocoNotification?): Int {
        // Sorts by ascending mapped priority. Throws if either notification or its type is null.
        // Priorities stay within 1..10, so the subtraction cannot overflow.
        return getPriorityFromType(o1?.type!!) - getPriorityFromType(o2?.type!!)
    }

    // Maps a notification type to its sort order; unlisted types sort first.
    private fun getPriorityFromType(type: Int): Int {
        return when (type) {
            1 -> 2
            2 -> 3
            4 -> 4
            5 -> 6
            6 -> 7
            7 -> 8
            8 -> 9
            9 -> 10
            else -> 1
        }
    }
}
