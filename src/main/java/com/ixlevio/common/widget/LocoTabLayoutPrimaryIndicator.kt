package com.ixlevio.common.widget

import android.content.Context
import android.util.AttributeSet

/**
 * The app's tab layout whose indicator takes the primary colour (the passbook tabs).
 */
open class LocoTabLayoutPrimaryIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LocoTabLayout(context, attrs)
