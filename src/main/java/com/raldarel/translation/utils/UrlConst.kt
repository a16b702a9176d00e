package com.raldarel.translation.utils

object UrlConst {
    /**
     * The server setting: the system property server.url (such as http://127.0.0.1:8080) points
     * every server address of the app at one server; without it each address stays as given.
     */
    @JvmStatic
    fun server(address: String): String = System.getProperty("server.url") ?: address

    /**
     * The privacy policy ships with the app.
     */
    @JvmStatic
    fun getAppPrivacy(): String = "file:///android_asset/privacy.html"
}
