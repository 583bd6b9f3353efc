/*
 * Holds the login email, password and a device identifier taken from DeviceUtils.
 */
package com.ixlevio.user.login.model

import app.util.DeviceUtils

data class Credentials(var email: String, var password: String, var device_identifier: String = DeviceUtils.getDeviceId())
