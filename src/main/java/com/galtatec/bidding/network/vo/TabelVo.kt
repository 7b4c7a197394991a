/*
 * Bundles project, category and model ids with optional spec, core-tech and component forms;
 * deleteModelIds defaults to null.
 */
package com.galtatec.bidding.network.vo

data class TabelVo(
    var projectId : String ?,
    var categoryId : String ?,
    var modelIds : List<String>,
    var specForm : SpecFormVo?,
    var coreTechForm : CoreTechFormVo?,
    var componentForm : CoreTechFormVo?,
    var deleteModelIds : List<String >? = null
)
