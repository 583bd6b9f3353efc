/*
 * Accepts a TaltaZo whose status is 0 or 1; a null item never matches.
 */
package app.taltazo.certificate

import app.ui.base.Predicate2
import com.ixlevio.taltazo.model.TaltaZo

class TaltaZoActiveOrInactiveFilter : Predicate2<TaltaZo> {

    override fun matches(t: TaltaZo?): Boolean {
        return t?.status == 1 || t?.status == 0
    }
}
