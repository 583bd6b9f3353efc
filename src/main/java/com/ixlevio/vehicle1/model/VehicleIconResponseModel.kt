package com.ixlevio.vehicle1.model

import m.h.e.v.c

/**
 * Both fields are nullable, so a missing success or data stays null.
 */
data class VehicleIconResponseModel(@c("success")
                                    val success: Boolean?,
                                    @c("data")
                                    val data: VehicleIcon?)
