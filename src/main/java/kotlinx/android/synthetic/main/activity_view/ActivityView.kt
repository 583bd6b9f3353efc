package kotlinx.android.synthetic.main.activity_view

import android.app.Activity
import android.widget.ProgressBar
import com.github.barteksc.pdfviewer.PDFView
import com.ixlevio.R

/**
 * The views of activity_view, by id, as the kotlin-android-extensions plugin offered them.
 */
val Activity.pdfView: PDFView get() = findViewById<PDFView>(R.id.pdfView)
val Activity.progressBar: ProgressBar get() = findViewById<ProgressBar>(R.id.progressBar)
