package app.core.extensions.money

import app.money.PaymentResponseChecker
import com.ixlevio.dashboard.moneyrequest.fragment.viewmodel.PgCheckStatusResponse

/** Whether the status answer carries every field the status screens read. */
fun PgCheckStatusResponse.isValidCheckStatus(): Boolean = PaymentResponseChecker.isValidCheckStatus(this)
