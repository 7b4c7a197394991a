package com.galtatec.common.view.imageUpload

data class ImageFileUrlModle
constructor(
    var fileUrl: String? = "",
    var filePath: String? = ""
) {

    fun haveUrl() : Boolean {
        return  !fileUrl.isNullOrEmpty()
    }

    fun havePath() :Boolean{
        return !filePath.isNullOrEmpty()
    }

  // Prefers the URL, falls back to the path, otherwise empty
  fun  getFile():String{

      // Empty strings count as absent, so an empty URL falls through to the path.
      if (haveUrl()){
          return fileUrl!!
      }
      if (havePath()){
          return  filePath!!
      }
      return ""
  }

}
