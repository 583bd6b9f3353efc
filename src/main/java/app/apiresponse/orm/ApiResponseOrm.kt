/*
 * Converts article lists and other objects to and from ContentValues rows whose "data" column
 * holds Gson JSON. buildArticleValues stamps createdTime and type_id for a new row, while
 * buildValues stamps only lastUpdatedTime for an update. readData parses the cursor's current row
 * back through a reflective Type, and readArticles supplies the List<Article> type. gson must be
 * injected before any call.
 */
package app.apiresponse.orm

import android.content.ContentValues
import android.database.Cursor
import com.google.gson.Gson
import com.ixlevio.fuel.widget.model.Article
import java.lang.reflect.Type
import javax.inject.Inject

class ApiResponseOrm {

    @Inject
    lateinit var gson: Gson

    fun buildArticleValues(articles: List<Article>, typeId: Int): ContentValues {
       val contentValues = ContentValues()

        contentValues.put("createdTime", System.currentTimeMillis())
        contentValues.put("type_id", typeId)

        val articlesString = gson.toJson(articles)
        contentValues.put("data", articlesString)

        return contentValues
    }

    fun buildValues(articles: Any): ContentValues {
        val contentValues = ContentValues()

        contentValues.put("lastUpdatedTime", System.currentTimeMillis())
        val articlesString = gson.toJson(articles)
        contentValues.put("data", articlesString)

        return contentValues
    }

    fun readData(
        cursor: Cursor,
        classType: Type
    ): Any? {
        val data = cursor.getString(cursor.getColumnIndex("data"))

        return gson.fromJson(data, classType)
    }

    fun readArticles(cursor: Cursor): List<Article> {
        // A TypeToken subclass keeps the Article element type, which erasure would otherwise drop.
        val listArticlesToken = ArticleListTypeToken()
        return readData(cursor, listArticlesToken.type) as List<Article>
    }

}
