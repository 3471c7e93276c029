package com.yandex.mobile.ads.impl

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * Parses responses from the ready-call server.
 */
internal class ll1(
    private val appContext: Context,
    private val sdkSettings: yt1,
) {

    /**
     * Falls back to the shared settings from yt1.a.a().
     */
    constructor(context: Context) : this(context, yt1.a.a())

    /**
     * Parses ad response.
     *
     * @param readyResponse Response from ready-call server.
     * @return Parsed response.
     */
    @Throws(JSONException::class)
    fun a(readyResponse: String): kl1 {
        val settingsState = sdkSettings.a(appContext)
        // The response is unwrapped differently depending on the current SDK settings.
        val mapper = if (settingsState != null && settingsState.r()) {
            aj::a
        } else {
            aj::b
        }

        val jsonResponse = JSONObject(mapper(readyResponse))

        // getString throws JSONException when "body" is absent, so a response without a body fails
        // the whole parse.
        val originalBody: String = jsonResponse.getString("body")

        val headersMap = HashMap<String, String>()

        // A missing or non-object "headers" throws JSONException. An empty object yields an empty
        // map.
        val headers = jsonResponse.getJSONObject("headers")
        val headersKeys: Iterator<String> = headers.keys()
        while (headersKeys.hasNext()) {
            val key: String = headersKeys.next()
            // Each header value is read as a string. A later duplicate key in the map would
            // replace an earlier one.
            headersMap[key] = headers.getString(key)
        }

        return kl1(originalBody, headersMap)
    }
}
