/* Stand-in for Fotoapparat's CameraException (io.fotoapparat:fotoapparat, not served here). */
package io.fotoapparat.exception.camera

class CameraException(message: String) : RuntimeException(message)
