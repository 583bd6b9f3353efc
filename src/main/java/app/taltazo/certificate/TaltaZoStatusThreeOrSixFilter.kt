/*
 * Accepts a TaltaZo with status 3 or 6; a null item never matches.
 */
package app.taltazo.certificate

import app.ui.base.Predicate2
import com.ixlevio.taltazo.model.TaltaZo

class TaltaZoStatusThreeOrSixFilter : Predicate2<TaltaZo> {

    override fun matches(t: TaltaZo?): Boolean {
        return t?.status == 3 || t?.status == 6
    }
}
