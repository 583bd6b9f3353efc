package app.core

/**
 * Use this class to strip the url from all the queries
 */
internal class StrippedUrl(url: String) : m.d.a.l.o.g(url) {
    /**
     * Cuts at the first '?': "a/b?x=1" becomes "a/b".
     */
    override fun a(): String {
        var url = f()
        if (url.contains("?"))
            url = url.substring(0, url.indexOf("?"))
        return url
    }
}
