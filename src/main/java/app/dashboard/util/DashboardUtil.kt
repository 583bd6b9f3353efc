package app.dashboard.util

import android.content.Context
import app.reportissue.model.SortingModel

/** The sort orders of the performance list: by the report's figure, then by vehicle. */
class DashboardUtil {

    /**
     * The position of each option is the sort type (0 highest first, 1 lowest first, 2 vehicles
     * A to Z, 3 Z to A); type 1 is the idling report, any other the mileage one.
     */
    fun getSortingOptions(context: Context?, type: Int): List<SortingModel?> {
        val figure = if (type == 1) "Idling" else "Mileage"
        return listOf(
            SortingModel(0, "$figure: high to low"),
            SortingModel(1, "$figure: low to high"),
            SortingModel(2, "Vehicle: A to Z"),
            SortingModel(3, "Vehicle: Z to A")
        )
    }
}
