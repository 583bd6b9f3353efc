/*
 * Captures List<Article> as a complete generic Type for Gson parsing.
 */
package app.apiresponse.orm

import com.google.gson.reflect.TypeToken
import com.ixlevio.fuel.widget.model.Article

class ArticleListTypeToken: TypeToken<List<Article>>()
