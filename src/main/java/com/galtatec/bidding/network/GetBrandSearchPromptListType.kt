/*
 * A named TypeToken subclass that gives Gson the List<String> type.
 */
package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken

class GetBrandSearchPromptListType : TypeToken<List<String>>() {

}
