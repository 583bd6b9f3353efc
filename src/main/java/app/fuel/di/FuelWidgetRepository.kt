/*
 * Answers article requests from cached data when it is fresh, and otherwise passes the callback to
 * fuelRepository; both lateinit fields must be set before getArticles runs.
 */
package app.fuel.di

import app.apiresponse.repository.ApiResponseRepository
import app.callback.ResultCallback
import app.fuel.card.FuelRepository
import com.ixlevio.fuel.widget.model.Article

class FuelWidgetRepository {
    lateinit var apiResponseDao: ApiResponseRepository
    lateinit var fuelRepository: FuelRepository

    companion object Helper

    fun getArticles(taskCompletionCallback: ResultCallback<List<Article>>) {
        val response =
            apiResponseDao.loadArticles() // try to show from cache, the response should not be older than 1 day
        // The limit is 86,400,000 ms, and an empty cached list also goes to fuelRepository.
        if (response.first.isNotEmpty() && System.currentTimeMillis() - response.second < (1000 * 60 * 60 * 24)) {
            taskCompletionCallback.onSuccess(response.first)
        } else {
            fuelRepository.loadArticles(taskCompletionCallback)
        }
    }
}
