/*
 * Draws each single vehicle marker as a 160 by 160 bitmap: a circle tinted by movement status with
 * the vehicle icon centred on it, rotated to the vehicle's orientation.
 */
package app.ixdetix

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import app.util.DeviceUtils
import app.vehicle.model.VehicleMapItem
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.ixlevio.R
import com.ixlevio.landing.vehiclefragment.model.Vehicle

class VehicleClusterRenderer(
    private val context: Context,
    map: GoogleMap?,
    clusterManager: com.google.maps.android.clustering.ClusterManager<VehicleMapItem>
) : com.google.maps.android.clustering.view.DefaultClusterRenderer<VehicleMapItem>(context, map, clusterManager) {

    private val iconWidth = 160f
    private val iconHeight = 160f

    /**
     * The bucket id is ignored, so every cluster circle is black regardless of size.
     */
    override fun getColor(id: Int) = ContextCompat.getColor(context, R.color.black)

    override fun onBeforeClusterItemRendered(item: VehicleMapItem, markerOptions: MarkerOptions) {
        val vehicleIcon = DeviceUtils.getBitmapFromResource(item.computeIconCode())
        val bmp = Bitmap.createBitmap(iconWidth.toInt(), iconHeight.toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bmp)
        val paint = Paint()
        // Any status not listed falls back to black_alpha_60.
        paint.color = when (item.movementStatus) {
            Vehicle.HALT -> ContextCompat.getColor(context, R.color.stopped_color_alpha)
            Vehicle.RUNNING -> ContextCompat.getColor(context, R.color.running_color_alpha)
            Vehicle.AWAITING_DATA -> ContextCompat.getColor(
                context,
                R.color.awaiting_data_color_alpha
            )
            Vehicle.DEVICE_OFFLINE -> ContextCompat.getColor(
                context,
                R.color.device_offline_color_alpha
            )
            else -> ContextCompat.getColor(context, R.color.black_alpha_60)
        }
        // The radius is half the width, so the circle fills the bitmap edge to edge.
        canvas.drawCircle(iconWidth / 2, iconHeight / 2, iconWidth / 2, paint)
        // Centres the icon: a 96 px icon is drawn at offset (160 - 96) / 2 = 32 on each axis, and
        // an icon larger than 160 px gets a negative offset and is clipped.
        canvas.drawBitmap(vehicleIcon, (iconWidth - vehicleIcon.width) / 2, (iconHeight - vehicleIcon.height) / 2, null)

        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp))
        markerOptions.snippet(item.subtitle)
        markerOptions.title(item.title)
        markerOptions.rotation(item.orientation)
        // Both anchors sit at the centre, so the rotation turns the icon about the circle's middle
        // and the info window appears there.
        markerOptions.anchor(0.5f, 0.5f)
        markerOptions.infoWindowAnchor(0.5f, 0.5f)
        super.onBeforeClusterItemRendered(item, markerOptions)
    }
}
