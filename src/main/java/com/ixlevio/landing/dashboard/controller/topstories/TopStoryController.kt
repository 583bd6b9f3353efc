/*
 * Builds the top stories card around a given view. The init block injects the repositories and
 * sets up an empty horizontal list. It then asks once for articles, and the callback either swaps
 * them into the adapter or hides the card.
 */
package com.ixlevio.landing.dashboard.controller.topstories

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.callback.ResultCallback
import app.dashboard.stories.StoriesAdapter
import app.di3.ComponentFactory
import app.fuel.card.FuelRepository
import app.fuel.di.FuelWidgetRepository
import com.ixlevio.R
import com.ixlevio.fuel.widget.model.Article

/**
 * The dashboard's top stories card: the articles (cached for a day, else fetched) in a horizontal
 * list; a tap opens the story.
 */
class TopStoryController(private val root: View) {

    lateinit var fuelRepository: FuelRepository
    lateinit var fuelWidgetRepository: FuelWidgetRepository

    init {
        // Must run first, since reading a lateinit field before it is set throws
        // UninitializedPropertyAccessException.
        ComponentFactory.getInstance().getComponent().inject(this)
        val list = root.findViewById<RecyclerView>(R.id.rv_top_stories)
        list.layoutManager = LinearLayoutManager(root.context, LinearLayoutManager.HORIZONTAL, false)
        // Starts empty, so nothing shows until the articles arrive.
        val adapter = StoriesAdapter(root.context, emptyList())
        list.adapter = adapter
        fuelWidgetRepository.getArticles(object : ResultCallback<List<Article>> {
            override fun onSuccess(t: List<Article>) {
                adapter.articles = t
                adapter.notifyDataSetChanged()
            }

            override fun onError(throwable: Throwable) {
                // Hides the whole card, not just the list.
                root.visibility = View.GONE
            }
        })
    }
}
