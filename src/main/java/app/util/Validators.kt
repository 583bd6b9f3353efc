/*
 * Form input checks: pattern tests for alphanumerics, emails and passwords, plus password-change
 * validation that shows a toast for the first failed rule and returns false.
 */
package app.util

import com.ixlevio.R
import java.util.regex.Pattern

object Validators {

    fun isAlphanumeric(strToCheck: String): Boolean {
        // matches() must cover the whole string, and + rejects an empty one. The pattern is
        // recompiled on every call.
        val pattern = Pattern.compile("[a-zA-Z0-9]+")
        val matcher = pattern.matcher(strToCheck)
        return matcher.matches()
    }


    fun isValidEmail(email: String?): Boolean {
        val expression = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$"
        val pattern = Pattern.compile(expression)
        return if (email == null) false else pattern.matcher(email).matches()
    }

    fun isValidPassword(password: String): Boolean {
        // Needs 8 or more characters, including a digit and an uppercase letter. "abcdefG1"
        // passes; "abcdefg1" fails.
        val passwordREGEX = Pattern.compile("^(?=.*[0-9])(?=.*[A-Z]).{8,}$")
        return passwordREGEX.matcher(password).matches()
    }

    fun validateChangePassword(
        currentPassword: String,
        newPassword: String,
        confirmPassword: String
    ): Boolean {
        // Checks stop at the first failure, so only one toast appears. The current password must
        // be non-blank and differ from the new one before the new pair is checked.
        return if (currentPassword.isBlank()) {
            ToastUtils.showToastResource(R.string.current_pass_cannot_be_empty)
            false
        } else if (currentPassword == newPassword) {
            ToastUtils.showToastResource(R.string.passwords_same)
            false
        } else {
            validateNewPassword(newPassword, confirmPassword)
        }
    }

    fun validateNewPassword(
        newPassword: String,
        confirmPassword: String
    ): Boolean {
        // The pair must be non-blank and equal before strength is tested, so a mismatch is
        // reported ahead of a weak password.
        return if (newPassword.isBlank()) {
            ToastUtils.showToastResource(R.string.new_pass_cannot_be_empty)
            false
        } else if (confirmPassword.isBlank()) {
            ToastUtils.showToastResource(R.string.confirm_pass_cannot_be_empty)
            false
        } else if (newPassword != confirmPassword) {
            ToastUtils.showToastResource(R.string.passwords_do_not_match)
            false
        } else if (!isValidPassword(newPassword)) {
            ToastUtils.showToastResource(R.string.password_validation_requirement)
            false
        } else {
            true
        }
    }
}
