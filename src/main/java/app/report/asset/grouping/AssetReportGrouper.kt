/*
 * Buckets asset readings by their formatted receipt time, then reduces each bucket to one reading,
 * the lowest fuel value for "fuel_report" and the lowest temperature value for any other type.
 * Each result is wrapped in a collapsed SearchBase keyed by its bucket string. groupByDate stores
 * the report type in a field that pickExtremes reads later. So calling pickExtremes on its own
 * uses the type from the last groupByDate call. Before any such call the type is null, which
 * selects temperature.
 */
package app.report.asset.grouping

import app.dateformat.fuelReportTime
import app.report.asset.model.AssetData
import app.report.asset.model.SearchBase
import java.util.Date

class AssetReportGrouper {

    private var reportType: String? = null

    fun groupByDate(
        reportType: String?,
        assetInputResponseDataList: MutableList<AssetData>,
        isInputCard: Boolean
    ): MutableMap<String, SearchBase> {
        this.reportType = reportType
        // LinkedHashMap keeps buckets in the order their first reading appears in the input list.
        val inputReportsListMap: LinkedHashMap<String, MutableList<AssetData>> = LinkedHashMap()
        for (gpsData in assetInputResponseDataList) {
            // Readings without a location or receivedTs are dropped silently. Readings whose
            // timestamps format to the same string share a bucket.
            gpsData.location?.receivedTs?.toLong()?.let { receivedTs ->
                val formattedStartTime = formatTime(receivedTs)

                if (!inputReportsListMap.containsKey(formattedStartTime))
                    inputReportsListMap[formattedStartTime] = ArrayList()

                inputReportsListMap[formattedStartTime]?.add(gpsData)
            }
        }
        return pickExtremes(inputReportsListMap)
    }

    // Keeps, per time bucket, the entry with the lowest fuel or temperature value
    fun pickExtremes(inputReportsListMap: Map<String, List<AssetData>>): MutableMap<String, SearchBase> {
        val inputReportsList: MutableMap<String, SearchBase> = mutableMapOf()
        inputReportsListMap.keys.forEach { itKey ->

            var assetData = inputReportsListMap[itKey]?.get(0)
            val parentData: MutableList<AssetData> = ArrayList()

            assetData?.let { parentData.add(it) }

            // The loop starts again at element 0, which compares the first reading with itself and
            // never replaces it.
            inputReportsListMap[itKey]?.forEach { child ->
                val (parentValue, childValue) = when (reportType == "fuel_report") {
                    true -> {
                        Pair(
                            assetData?.fuelValue ?: 0f,
                            child.fuelValue ?: 0f
                        )
                    }
                    else -> {
                        Pair(
                            assetData?.temperatureValue ?: 0f,
                            child.temperatureValue ?: 0f
                        )
                    }
                }

                // The comparison is strict, so ties keep the earliest reading. For example, values
                // 5, 3, 3 keep the first 3.
                if (parentValue > childValue) {
                    parentData.clear()
                    parentData.add(child)
                    assetData = child
                }
            }

            val searchBase = SearchBase()
            // The bucket key doubles as the search text, so searching matches the formatted time.
            searchBase.onSearchTextChanged("$itKey")
            searchBase.setExpanded(false)
            searchBase.setChildList(parentData)
            inputReportsList[itKey] = searchBase
        }

        return inputReportsList
    }

    fun formatTime(ts: Long): String {
        return fuelReportTime.format(Date(ts))
    }
}
