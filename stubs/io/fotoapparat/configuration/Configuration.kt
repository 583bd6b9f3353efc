/*
 * Stand-in for Fotoapparat's camera configurations (io.fotoapparat:fotoapparat, not served here):
 * they keep the selectors they are given.
 */
package io.fotoapparat.configuration

import io.fotoapparat.preview.FrameProcessor
import io.fotoapparat.selector.Selector

/**
 * Builders file each selector under a key, and frameProcessor is ignored here, unlike Fotoapparat,
 * whose configuration keeps the processor for preview frames.
 */
class CameraConfiguration(val selectors: Map<String, Selector>) {
    class Builder {
        private val selectors = mutableMapOf<String, Selector>()
        fun photoResolution(selector: Selector) = apply { selectors["photoResolution"] = selector }
        fun focusMode(selector: Selector) = apply { selectors["focusMode"] = selector }
        fun flash(selector: Selector) = apply { selectors["flash"] = selector }
        fun previewFpsRange(selector: Selector) = apply { selectors["previewFpsRange"] = selector }
        fun sensorSensitivity(selector: Selector) = apply { selectors["sensorSensitivity"] = selector }
        fun frameProcessor(processor: FrameProcessor) = this
        fun build() = CameraConfiguration(selectors.toMap())
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}

class UpdateConfiguration(val flash: Selector?) {
    class Builder {
        private var flash: Selector? = null
        fun flash(selector: Selector) = apply { flash = selector }
        fun build() = UpdateConfiguration(flash)
    }

    companion object {
        @JvmStatic
        fun builder() = Builder()
    }
}
