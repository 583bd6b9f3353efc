/*
 * Rating prompt sheet whose close icon and rating bar call into a RatingViewModel shared with the
 * host activity. The view model is set in onActivityCreated, which runs after onViewCreated
 * registers the listeners. The listeners therefore read the nullable field when tapped, and they
 * do nothing while it is still null.
 */
package app.ui.sheet

import android.os.Bundle
import android.view.View
import android.widget.RatingBar
import androidx.appcompat.widget.AppCompatImageView
import app.rating.RatingViewModel
import com.ixlevio.R
import com.ixlevio.common.application.LocoApplication
import androidx.lifecycle.ViewModelProvider

class RateSheetFragment : BaseSheetFragment() {

    var viewModel: RatingViewModel? = null

    public override fun getLayoutId(): Int = R.layout.layout_rate_sheet

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        activity?.let {
            viewModel = ViewModelProvider(it, ViewModelProvider.AndroidViewModelFactory.getInstance(LocoApplication.getInstance())).get(RatingViewModel::class.java)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back presses and outside touches do not close this sheet.
        setCancelable(false)
        view.findViewById<AppCompatImageView>(R.id.iv_close).setOnClickListener{
            viewModel?.showRatingDialog()
        }

        view.findViewById<RatingBar>(R.id.ratingBar).setOnRatingBarChangeListener { _, rating, _ ->
            viewModel?.submitRating(rating)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
