package kotlinx.android.synthetic.main.item_single_choice.view

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.ixlevio.R

/**
 * The views of item_single_choice under a row view, as the kotlin-android-extensions plugin
 * offered them.
 */
val View.tv_option: TextView get() = findViewById<TextView>(R.id.tv_option)
val View.tv_select: TextView get() = findViewById<TextView>(R.id.tv_select)
val View.cv_item: CardView get() = findViewById<CardView>(R.id.cv_item)
