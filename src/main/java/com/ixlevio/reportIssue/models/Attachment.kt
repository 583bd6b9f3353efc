/*
 * Holds a single optional URI string for one attachment.
 */
package com.ixlevio.reportIssue.models

class Attachment(var uri: String? = null) {}
