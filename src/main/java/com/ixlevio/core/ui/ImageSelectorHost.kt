package com.ixlevio.core.ui

import androidx.lifecycle.LiveData

/**
 * A screen that can take photos: the camera fragment asks it for the camera permission.
 */
interface ImageSelectorHost {
    fun hasCameraPermissions(): Boolean

    fun requestCameraPermissions(): LiveData<Boolean>
}
