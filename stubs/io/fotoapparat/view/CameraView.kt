/* Stand-in for Fotoapparat's CameraView (io.fotoapparat:fotoapparat, not served here): an empty preview area. */
package io.fotoapparat.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
