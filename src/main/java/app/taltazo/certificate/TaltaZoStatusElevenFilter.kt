/*
 * Accepts only a TaltaZo with status 11; a null item gives false.
 */
package app.taltazo.certificate

import app.ui.base.Predicate2
import com.ixlevio.taltazo.model.TaltaZo

class TaltaZoStatusElevenFilter : Predicate2<TaltaZo> {

    override fun matches(t: TaltaZo?): Boolean {
        return t?.status == 11
    }
}
