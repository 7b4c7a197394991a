/*
 * Holds List<String> as a generic type that Gson can read at run time.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken

class SearchProductPromptsTypeToken : TypeToken<List<String>>()
