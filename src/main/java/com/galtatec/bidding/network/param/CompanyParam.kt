/*
 * Groups ten mutable, nullable filter and sort fields, so every field can be omitted at
 * construction.
 */
package com.galtatec.bidding.network.param

/**
 * The first six fields default to an empty string, while the last four default to null.
 */
data class CompanyParam(var categoryId:String? ="" ,
                        var orderCode: String? = "",
                        var sourceCode: String? = "",
                        var brandId: String? = "",
                        var minPrice: String? = "",
                        var maxPrice: String? = "",
                        var isDefaultSort: String? = null,
                        var factoryId: String? = null,
                        var priceLow: String? = null,
                        var priceHigh: String? = null
)
