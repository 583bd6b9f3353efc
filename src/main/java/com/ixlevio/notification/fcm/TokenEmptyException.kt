/*
 * Exception carrying a message, reported when FCM gives an empty token.
 */
package com.ixlevio.notification.fcm

class TokenEmptyException(errorMessage: String): Exception(errorMessage) {
    companion object
}
