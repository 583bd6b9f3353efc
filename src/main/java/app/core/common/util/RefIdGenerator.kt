package app.core.common.util

import java.util.UUID

/** A reference id for a payment the UPI app gave none for. */
object RefIdGenerator {
    fun generateRefId(): String = "REF" + UUID.randomUUID().toString().replace("-", "").take(12).uppercase()
}
