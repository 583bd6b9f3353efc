/*
 * Stand-in for Fotoapparat (io.fotoapparat:fotoapparat 2.x, not served here), with the members the
 * camera screens call. There is no camera under the host: only the back lens is "available", the
 * preview shows nothing, and a picture taken is a plain grey frame, so the capture flow still
 * saves a file and hands on a bitmap.
 */
package io.fotoapparat

import android.content.Context
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.configuration.UpdateConfiguration
import io.fotoapparat.error.CameraErrorListener
import io.fotoapparat.log.Logger
import io.fotoapparat.parameter.ScaleType
import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.result.PhotoResult
import io.fotoapparat.selector.Selector
import io.fotoapparat.view.CameraView

class Fotoapparat private constructor(private val lens: Selector?) {

    /** True while started. */
    var started = false
        private set
    var configuration: Any? = null
        private set

    fun start() {
        started = true
    }

    fun stop() {
        started = false
    }

    /** Only the back lens is there. */
    fun isAvailable(selector: Selector): Boolean = selector.name == "back"

    fun switchTo(lens: Selector, configuration: CameraConfiguration) {
        this.configuration = configuration
    }

    fun updateConfiguration(update: UpdateConfiguration) {
        configuration = update
    }

    fun takePicture(): PhotoResult = PhotoResult()

    class Builder internal constructor(private val context: Context) {
        private var lens: Selector? = null

        fun into(view: CameraView) = this
        fun previewScaleType(scaleType: ScaleType) = this
        fun lensPosition(selector: Selector) = apply { lens = selector }
        fun frameProcessor(processor: FrameProcessor) = this
        fun logger(logger: Logger) = this
        fun cameraErrorCallback(listener: CameraErrorListener) = this
        fun build(): Fotoapparat = Fotoapparat(lens)
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Builder = Builder(context)
    }
}
