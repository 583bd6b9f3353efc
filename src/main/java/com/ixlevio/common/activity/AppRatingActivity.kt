/*
 * Runs a staged in-app rating flow on top of RatingViewModel. onCreate hides the frame, shows the
 * rate sheet and starts observing two view-model LiveData streams. A selected rating that passes
 * the view model's checks closes the sheet and inflates an expanded rating layout into the frame.
 * That layout's submit button sends the review only when online, then swaps in either a five-star
 * store prompt or a thanks view. The field rating holds the latest accepted value and is shared by
 * every bind and tracking call; the close and later buttons leave through onDismiss.
 */
package com.ixlevio.common.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.ixlevio.R
import com.ixlevio.common.widget.LocoAppCompatEditText
import app.ui.sheet.RateSheetFragment
import app.network.NetworkUtils
import app.util.ToastUtils
import app.util.DeviceUtils
import app.rating.RatingViewModel
import app.ui.base.BaseActivity
import kotlinx.android.synthetic.main.activity_app_rating.*

class AppRatingActivity : BaseActivity() {
    // Starts at 0 and is overwritten only by accepted selections; bindExpandedView reads it, so it
    // must be set before the expanded layout is bound.
    private var rating = 0f
    private var viewModel: RatingViewModel? = null
    private var dialog: RateSheetFragment? = null
    private val fragmentTag = "RATE_SHEET"

    // Asks the view model to reset the prompt, then leaves through onBackPressed, which finishes
    // with no transition.
    private fun onDismiss() {
        viewModel?.resetRatingPrompt()
        onBackPressed()
    }

    private fun closeDialog() {
        dialog?.dismiss()
    }

    // Inflated with attachToRoot true, so it is appended to whatever frame holds; showRatingResult
    // clears frame first.
    private fun show5StarDialog() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_5_star_dialog, frame, true)
        view.findViewById<TextView>(R.id.tv_rate).setOnClickListener {

            // This path leaves directly through onBackPressed and skips onDismiss, so
            // resetRatingPrompt is not called when going to the store.
            viewModel?.trackRatingStage3(rating)
            DeviceUtils.openPlayStore(this@AppRatingActivity)
            onBackPressed()
        }
        view.findViewById<TextView>(R.id.tv_later).setOnClickListener {
            onDismiss()
            viewModel?.trackRatingStage5(rating)
        }
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            onDismiss()
            viewModel?.trackRatingStage8(rating)
        }
    }

    override fun onViewBound(view: View) {
    }

    // finish() after super plus overridePendingTransition(0, 0) makes the exit unanimated.
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        overridePendingTransition(0, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_app_rating)
        viewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(RatingViewModel::class.java)
        viewModel?.populateRatingData(resources)
        // The frame stays hidden while only the sheet shows; showExpandedRating makes it visible.
        frame.visibility = View.GONE
        showDialog()
        viewModel?.trackRatingPromptShown()
        observeSubmit()
        observeRating()
    }

    // Reached only from submit while online; exactly 5 leads to the store prompt, and any other
    // value, for example 4.5, leads to the thanks view.
    private fun showRatingResult() {
        frame.removeAllViews()
        if (rating == 5F) {
            show5StarDialog()
            viewModel?.trackRatingStage4(rating)
        } else {
            showThanksView()
            viewModel?.trackRatingStage10(rating)
        }
    }

    private fun showExpandedRating() {
        frame.visibility = View.VISIBLE
        // Cleared before inflating so repeated selections do not stack expanded layouts.
        frame.removeAllViews()
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_rating_expanded, frame, true)
        bindExpandedView(view)
        bindRatingViews(view)
    }

    private fun showThanksView() {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.layout_rating_thanks, frame, true)
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            onDismiss()
        }
    }

    private fun observeRating() {
        viewModel?.selectedRating?.observe(this, Observer<Float> {
            onRatingSelected(it)
        })
    }

    private fun observeSubmit() {
        // Any emission, true or false, counts as a submit: the value is ignored, the sheet closes
        // and the activity is dismissed.
        viewModel?.ratingDialogVisible?.observe(this, Observer<Boolean> { _ ->
            closeDialog()
            onDismiss()
            viewModel?.trackRatingStage6(rating)
        })
    }

    private fun showDialog() {
        // The fragment is created even when the activity is finishing, but it is only shown if it
        // is not.
        dialog = RateSheetFragment()
        if (isFinishing) return
        dialog?.show(supportFragmentManager, fragmentTag)
    }

    private fun bindRatingViews(view: View) {
        view.findViewById<RatingBar>(R.id.ratingBar)
            .setOnRatingBarChangeListener { _, rating, _ ->
                if (viewModel?.isBelowMinRating(rating) == true) {
                    // Below-minimum values snap the bar back to the view model's minimum, or to 1
                    // if none is returned; setting the bar fires this listener again. For example,
                    // with a minimum of 1, choosing 0.5 re-enters with 1, which is then stored.
                    view.findViewById<RatingBar>(R.id.ratingBar).rating = viewModel?.getMinRating() ?: 1F
                } else {
                    this.rating = rating
                    if (viewModel?.isRatingValid(this.rating) == true) {
                        bindExpandedView(view)
                        viewModel?.trackRatingStage9(this.rating)
                    }
                }
            }
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener {
            onDismiss()
            viewModel?.trackRatingStage1(rating)
        }
        view.findViewById<TextView>(R.id.tv_submit).setOnClickListener {
            val feedback = view.findViewById<LocoAppCompatEditText>(R.id.et_feedback)
            val text = feedback.text.toString()
            // Offline submits show a toast and keep the layout open; the review-prompt tracking
            // below fires either way.
            if (NetworkUtils.isInternetConnected()) {
                viewModel?.submitReview(rating, text)
                showRatingResult()
            } else {
                ToastUtils.showToastResource(R.string.no_internet)
            }
            viewModel?.trackRatingReviewPrompt(rating, text)
        }
    }

    private fun bindExpandedView(view: View) {
        val data = viewModel?.ratingDataFor(rating)
        view.findViewById<RatingBar>(R.id.ratingBar).rating = rating
        view.findViewById<TextView>(R.id.tv_subtitle).text = data?.subtitle
        // A resource id of 0 is passed when no data is returned for the rating.
        view.findViewById<AppCompatImageView>(R.id.iv_img).setImageResource(data?.drawable ?: 0)
    }

    private fun onRatingSelected(rating: Float) {
        // Below-minimum picks are ignored and the sheet stays open. A value that is not below the
        // minimum but fails isRatingValid is still stored and closes the sheet, yet shows nothing,
        // since the frame remains hidden.
        if (viewModel?.isBelowMinRating(rating) == true) return
        this.rating = rating
        closeDialog()
        if (viewModel?.isRatingValid(this.rating) == true) {
            showExpandedRating()
            viewModel?.trackRatingStage7(this.rating)
            viewModel?.trackRatingStage2(this.rating)
        }
    }
}
