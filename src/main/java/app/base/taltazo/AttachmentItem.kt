package app.base.taltazo

/**
 * One tile of the TaltaZo attachment grid. Type 0 is the "add image" tile, type 1 an ImageItem.
 */
open class AttachmentItem(val type: Int)
