/*
 * Lists where attachments may come from: camera, gallery, or both.
 */
package attachment

enum class AttachmentSource{
    CAMERAONLY,
    GALERYONLY,
    CAMERAGALLERY
}
