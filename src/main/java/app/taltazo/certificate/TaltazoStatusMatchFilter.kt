/*
 * Accepts only a non-null TaltaZo whose status equals 7.
 */
package app.taltazo.certificate

import com.ixlevio.taltazo.model.TaltaZo
import app.ui.base.Predicate2

class TaltazoStatusMatchFilter : Predicate2<TaltaZo> {
    override fun matches(data: TaltaZo?): Boolean {
        return (data != null) && data.status != null && data.status == 7
    }

}
