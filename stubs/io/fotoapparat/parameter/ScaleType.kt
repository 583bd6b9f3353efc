/* Stand-in for Fotoapparat's ScaleType (io.fotoapparat:fotoapparat, not served here). */
package io.fotoapparat.parameter

enum class ScaleType { CenterCrop, CenterInside }
