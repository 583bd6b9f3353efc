/*
 * Backs a RecyclerView of place suggestions from the Places SDK and reports the place the user
 * taps. Text given to the Filter runs searchPredictions on the filter's worker thread, which waits
 * for an autocomplete request and maps each prediction to a PlaceAutocomplete. publishResults then
 * swaps in the new list and redraws. Binding a row attaches a click handler that fetches the
 * place's id, name, coordinates and address and passes the Place to selectedPlace, with
 * showProgress toggled around both network calls.
 */
package app.places

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.places.viewholder.GooglePlacesViewHolder
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompleteSessionToken
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import com.google.android.libraries.places.api.net.PlacesClient
import com.ixlevio.R
import com.ixlevio.googlePlaces.model.PlaceAutocomplete
import java.util.concurrent.TimeUnit

/**
 * selectedPlace receives the fetched Place after a tap. showProgress gets true before each request
 * and false after it, on whichever thread issues or completes that request.
 */
open class PlacesAutocompleteAdapter(
    private val context: Context,
    private val selectedPlace: (Place) -> Unit,
    private val showProgress: (showProgress:Boolean) -> Unit
) :
    RecyclerView.Adapter<GooglePlacesViewHolder>(),
    Filterable {
    /**
     * Replaced as a whole in publishResults and never changed in place; rows read it by position.
     */
    private var predictions = ArrayList<PlaceAutocomplete>()
    /**
     * One client per adapter, shared by the autocomplete searches and the place fetches.
     */
    private val placesClient: PlacesClient = Places.createClient(context)

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filterResults = FilterResults()
                // A null constraint leaves values null, which publishResults treats as "keep the
                // current list".
                if (constraint != null) {
                    val found = searchPredictions(constraint)
                    filterResults.values = found
                    filterResults.count = found.size
                }
                return filterResults
            }

            override fun publishResults(
                constraint: CharSequence?,
                tempResult: FilterResults?
            ) {
                val values = tempResult?.values
                if (values != null) {
                    @Suppress("UNCHECKED_CAST")
                    predictions = values as ArrayList<PlaceAutocomplete>
                }
                // Runs on the UI thread and redraws even when the old list was kept.
                notifyDataSetChanged()
            }

        }
    }

    override fun getItemCount(): Int {
        return predictions.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GooglePlacesViewHolder {
        return GooglePlacesViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.place_recycler_item_layout,
                parent,
                false
            )
        )
    }

    /**
     * Runs synchronously and waits up to 60 seconds. A timeout, a failure or a null response gives
     * an empty list, which replaces the suggestions shown.
     */
    private fun searchPredictions(constraint: CharSequence): ArrayList<PlaceAutocomplete> {
        val places = ArrayList<PlaceAutocomplete>()
        showProgress(true)
        // Each filtered query gets a fresh session token.
        val token = AutocompleteSessionToken.newInstance()
        val request = FindAutocompletePredictionsRequest.builder()
            .setSessionToken(token)
            .setQuery(constraint.toString())
            .build()
        val result =
            placesClient.findAutocompletePredictions(
                request
            )
        // Exceptions from the wait are swallowed; the outcome is read from result.isSuccessful
        // below, which is false while the task is pending or after it has failed.
        try {
            // Blocks the filter's background thread until the predictions arrive
            Tasks.await(result, 60, TimeUnit.SECONDS)
        } catch (e: Exception) {
        }
        showProgress(false)
        if (result.isSuccessful) {
            val findAutoCompletePredictionsResponse = result.result
            if (findAutoCompletePredictionsResponse != null) {
                // Each row keeps the query, place id, primary text and full text; the null style
                // argument returns the text without spans.
                for (prediction in findAutoCompletePredictionsResponse.autocompletePredictions) {
                    places.add(
                        PlaceAutocomplete(
                            constraint.toString(), prediction.placeId, prediction.getPrimaryText(
                                null
                            ).toString(), prediction.getFullText(null).toString()
                        )
                    )
                }
            }
        }
        return places
    }

    override fun onBindViewHolder(googlePlacesViewHolder: GooglePlacesViewHolder, i: Int) {
        // The click listener captures this item, so a tap fetches the place that was bound at this
        // position.
        val item = predictions[i]
        googlePlacesViewHolder.bind(item)
        googlePlacesViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                showProgress(true)
                // Only these four fields are requested, so the returned Place carries just these.
                val placeFields = listOf(
                    Place.Field.ID,
                    Place.Field.NAME,
                    Place.Field.LAT_LNG,
                    Place.Field.ADDRESS
                )
                val request = FetchPlaceRequest.builder(item.placeId.toString(), placeFields)
                    .build()
                val placeResponse: Task<FetchPlaceResponse> =
                    placesClient.fetchPlace(request)
                // Hides the progress, then forwards the place only when both the response and its
                // place are non-null.
                placeResponse.addOnSuccessListener(object : OnSuccessListener<FetchPlaceResponse> {
                    override fun onSuccess(fetchPlaceResponse: FetchPlaceResponse?) {
                        showProgress(false)
                        if (fetchPlaceResponse != null) {
                            val place: Place? = fetchPlaceResponse?.place
                            if (place != null) {
                                selectedPlace(place)
                            }
                        }
                    }
                })

                placeResponse.addOnFailureListener(object : OnFailureListener {
                    override fun onFailure(exception: Exception) {
                        // Only an ApiException hides the progress and shows the error toast; other
                        // exception types leave both as they are.
                        if (exception is ApiException) {
                            showProgress(false)
                            Toast.makeText(
                                context,
                                context.getString(R.string.error_message),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                })
            }
        })
    }
}
