/*
 * Declares the callback that receives a document display fragment controller.
 */
package app.document.display2

import com.ixlevio.document.fragment.display.DocumentDisplayFragmentController

internal interface DocumentDisplayListener {
    fun bindController(controller: DocumentDisplayFragmentController)
}
