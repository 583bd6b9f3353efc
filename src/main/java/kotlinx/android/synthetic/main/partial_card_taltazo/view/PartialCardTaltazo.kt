// The view accessors the kotlin-android-extensions plugin generated for partial_card_taltazo.xml
package kotlinx.android.synthetic.main.partial_card_taltazo.view

import com.ixlevio.R

/**
 * These search the card view they are called on, fresh on every read. The non-null types mean a
 * missing id throws NullPointerException.
 */
val android.view.View.iv_banner_image: android.widget.ImageView get() = findViewById(R.id.iv_banner_image)
val android.view.View.card_name: android.widget.TextView get() = findViewById(R.id.card_name)
val android.view.View.sticker: android.widget.TextView get() = findViewById(R.id.sticker)
val android.view.View.new_image: android.widget.ImageView get() = findViewById(R.id.new_image)
