package com.ixlevio.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.error3.PayloadException
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern

/**
 * Broadcast Receiver that gives the SMS in callback once the SMS arrived in Android Phone.
 * */
class SmsReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (SmsRetriever.SMS_RETRIEVED_ACTION == intent.action) {
            val extras = intent.extras
            val status: Status? = extras?.get(SmsRetriever.EXTRA_STATUS) as? Status
            // A null status or any code other than SUCCESS and TIMEOUT is ignored.
            when (status?.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    val key = "read_otp"
                    // Extract the four-digit code from the message and post it as an event.
                    val message = extras?.get(SmsRetriever.EXTRA_SMS_MESSAGE) as? String
                    message?.let {
                        // Takes the first run of four digits, so a longer number like "123456"
                        // yields "1234"; no match posts nothing.
                        val pattern = Pattern.compile("(\\d{4})")
                        val matcher = pattern.matcher(it)
                        if (matcher.find()) {
                            // Subscribers get the code through an event tagged "read_otp".
                            EventBus.getDefault().post(PayloadException(key, matcher.group(1)))
                        }
                    }
                }
                CommonStatusCodes.TIMEOUT -> {
                    // Waiting for SMS timed out
                }
            }
        }
    }
}
