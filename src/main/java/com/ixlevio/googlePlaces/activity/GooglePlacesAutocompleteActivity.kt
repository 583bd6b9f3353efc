/*
 * Shows a search field whose text is filtered by a PlacesAutocompleteAdapter into a list, then
 * returns the place the user picks to the calling activity. onCreate initializes the Places client
 * with the maps key if needed, then wires up the search bar and the list. The adapter calls back
 * with the chosen place, which ends the activity with a result, and with a show/hide flag for the
 * progress bar.
 */
package com.ixlevio.googlePlaces.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.ixlevio.R
import com.ixlevio.common.widget.LocoProgressBar

import app.places.PlacesAutocompleteAdapter
import app.core.common.theme.applyFilter
import app.core.common.theme.conceal
import app.core.common.theme.hide
import app.core.common.theme.setVisible
import app.core.common.theme.show
import app.ui.base.BaseActivity
import app.util.ThemeHelper

import kotlinx.coroutines.launch

class GooglePlacesAutocompleteActivity : BaseActivity() {

    /**
     * Built lazily on first use, with this activity as context and the selection and progress
     * callbacks.
     */
    val placesAdapter by lazy {
        PlacesAutocompleteAdapter(
            this,
            { place -> returnSelectedPlace(place) },
            { shouldShow -> showHideProgress(shouldShow) }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_google_autocomplete)
        // The Places client must be initialized before the adapter queries it, and the check skips
        // a repeat initialization.
        if (!Places.isInitialized()) {
            Places.initialize(this, resources.getString(R.string.google_maps_key))
        }
        setupSearchBar()
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        findViewById<RecyclerView>(R.id.places_recycler_view).apply {
            layoutManager = LinearLayoutManager(this@GooglePlacesAutocompleteActivity)
            adapter = placesAdapter
            itemAnimator = DefaultItemAnimator()
        }
    }

    private fun setupSearchBar() {
        // Only tints the bar when a brand colour is available; otherwise the layout's background
        // stays.
        ThemeHelper.getBrandColor()?.let { primaryColor ->
            findViewById<LinearLayout>(R.id.search_bar_ll).setBackgroundColor(
                primaryColor
            )
        }
        findViewById<AppCompatEditText>(R.id.place_autocomplete_search_et).apply {
            requestFocus()
            applyFilter(-1)
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    this@GooglePlacesAutocompleteActivity.findViewById<ImageView>(R.id.clear_text_iv).apply {
                        // Length after the edit: deleting the last of one char gives 1 - 1 + 0 =
                        // 0, which hides the clear icon.
                        setVisible((s?.length ?: 0) - count + after > 0, false)
                    }
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Empty text hides the list instead of filtering on an empty query.
                    if (s.isNullOrEmpty()) {
                        this@GooglePlacesAutocompleteActivity.findViewById<RecyclerView>(R.id.places_recycler_view).hide()
                    } else {
                        placesAdapter.filter.filter(s.toString())
                        this@GooglePlacesAutocompleteActivity.findViewById<RecyclerView>(R.id.places_recycler_view).show()
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }
            })
        }
        // setText("") also fires onTextChanged with empty text, which hides the list, so this
        // handler only resets the icon and spinner.
        findViewById<ImageView>(R.id.clear_text_iv).setOnClickListener {
            findViewById<AppCompatEditText>(R.id.place_autocomplete_search_et).setText("")
            findViewById<ImageView>(R.id.clear_text_iv).conceal()
            showHideProgress(false)
        }
        findViewById<ImageView>(R.id.back_arrow_iv).setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * The Place is stored as a Parcelable extra under SELECTED_PLACE_MODEL in the RESULT_OK
     * intent.
     */
    private fun returnSelectedPlace(place: Place) {
        val resultIntent = Intent().putExtra(SELECTED_PLACE_MODEL, place)
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    private fun showHideProgress(shouldShow: Boolean) {
        // lifecycleScope runs this on the main thread whatever thread the adapter calls from, and
        // it is cancelled once the activity is destroyed.
        lifecycleScope.launch {
            findViewById<LocoProgressBar>(R.id.progress_bar).setVisible(shouldShow, false)
        }
    }

    companion object {
        const val SELECTED_PLACE_MODEL = "selected_place_model"
    }
}
