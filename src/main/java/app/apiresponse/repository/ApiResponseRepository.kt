/*
 * Keeps the cached article list as one api_response row with type_id 1. ApiResponseOrm builds and
 * parses the rows, and ApiResponseQuery supplies the SQL text. saveArticles tries an update first
 * and falls back to insertArticles, so createdTime is set once and lastUpdatedTime is set on later
 * saves. loadArticles reads the row through the inherited query callback.
 */
package app.apiresponse.repository

import android.database.Cursor
import app.apiresponse.cache.ApiResponseCache
import app.apiresponse.orm.ApiResponseOrm
import app.apiresponse.query.ApiResponseQuery
import app.callback.ResponseConsumer
import com.google.gson.Gson
import com.ixlevio.fuel.widget.model.Article
import javax.inject.Inject

class ApiResponseRepository : BaseDao() {
    companion object {
    }

    @Inject
    lateinit var apiResponseOrm: ApiResponseOrm

    @Inject
    lateinit var apiResponseQuery: ApiResponseQuery

    @Inject
    lateinit var apiResponseCache: ApiResponseCache

    @Inject
    lateinit var gson: Gson


    fun insertArticles(articles: List<Article>){
        val contentValues = apiResponseOrm.buildArticleValues(articles, 1)
        database.insert("api_response", null, contentValues)
    }

    /**
     * Insert versus update is chosen by whether a type 1 row exists to be updated.
     */
    fun saveArticles(articles: List<Article>) {
        val contentValues = apiResponseOrm.buildValues(articles)
        // update returns the number of rows it changed, so zero means no type 1 row exists yet;
        // insert then builds its own values.
        if (database.update("api_response", contentValues, apiResponseQuery.typeFilter(1), null) == 0) {
            insertArticles(articles)
        }
    }

    fun loadArticles(): Pair<List<Article>, Long> {
        val articles = mutableListOf<Article>()
        var lastUpdatedTime = 0L
        query(apiResponseQuery.selectByType(1), object : ResponseConsumer<Cursor> {
            override fun onResponse(cursor: Cursor) {
                articles.addAll(apiResponseOrm.readArticles(cursor))

                lastUpdatedTime = cursor.getLong(cursor.getColumnIndex("lastUpdatedTime"))
                // A zero here, as for a row that was only inserted, falls back to createdTime.
                if (lastUpdatedTime == 0L) {
                    lastUpdatedTime = cursor.getLong(cursor.getColumnIndex("createdTime"))
                }
            }
        })
        // If onResponse never runs, the result is an empty list with a time of 0.
        return Pair(articles, lastUpdatedTime)
    }

    fun updateArticles(articles: List<Article>) {
        val contentValues = apiResponseOrm.buildValues(articles)

        database.update("api_response", contentValues, apiResponseQuery.typeFilter(1), null)
    }

}
