/*
 * Accepts a non-null TaltaZo unless its status is 0, 1 or 12. An item with a null status passes.
 */
package app.taltazo.certificate

import com.ixlevio.taltazo.model.TaltaZo
import app.ui.base.Predicate2

class TaltazoActiveFilter : Predicate2<TaltaZo> {
    override fun matches(data: TaltaZo?): Boolean {
        return (data != null) && (data.status != 1) && (data.status != 0) && (data.status != 12)
    }

}
