/* Stand-in for Fotoapparat's preview frames (io.fotoapparat:fotoapparat, not served here): no frames arrive. */
package io.fotoapparat.preview

class Frame(val image: ByteArray, val rotation: Int)

interface FrameProcessor {
    fun process(frame: Frame)
}
