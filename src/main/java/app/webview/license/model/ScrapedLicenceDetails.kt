package app.webview.license.model

/**
 * The licence details read off the transport portal's page, and the phone number the user adds.
 * The save step reads them under its own names (licenseStatus, lastUsedPlace, validFromText,
 * validUptoText).
 */
class ScrapedLicenceDetails(
    val status: String,
    val name: String,
    val dateOfIssue: String,
    val lastTransactionAt: String,
    val endDate: String,
    val startDate: String,
    val licenseNumber: String,
    val dateOfBirth: String
) {
    var phoneNumber: String? = null

    val licenseStatus: String get() = status
    val lastUsedPlace: String get() = lastTransactionAt
    val validFromText: String? get() = startDate
    val validUptoText: String? get() = endDate
}
