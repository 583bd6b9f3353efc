package app.core

/**
 * Use this class to strip the url from all the queries
 */
internal class StrippedUrl(url: String) : com.bumptech.glide.load.model.GlideUrl(url) {
    /**
     * Cuts at the first '?': "a/b?x=1" becomes "a/b".
     */
    override fun getCacheKey(): String {
        var url = toStringUrl()
        if (url.contains("?"))
            url = url.substring(0, url.indexOf("?"))
        return url
    }
}
