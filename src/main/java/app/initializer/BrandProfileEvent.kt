package app.initializer

import app.error2.AppError

/**
 * Posted on EventBus when the brand profile fetch ends: "brand_profile_fetched" or
 * "brand_profile_fetch_error".
 */
class BrandProfileEvent(message: String) : AppError(message)
