package com.galtatec.bidding.network

import com.google.gson.reflect.TypeToken

/**
 * Captures List<String> (the brand search prompts) for Gson, since the generic argument is erased
 * at runtime.
 */
class BrandSearchPromptListTypeToken : TypeToken<List<String>>()
