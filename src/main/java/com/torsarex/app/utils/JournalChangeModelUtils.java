/*
 * Converts the JSON of one journal list item into the JSON shape of an ArticleModel. It parses
 * with Gson, copies each field across, and serializes the result.
 */
package com.torsarex.app.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torsarex.app.journallib.model.ArticleModel;
import com.torsarex.app.journallib.model.JournalNewModel;

public class JournalChangeModelUtils {
    public static String getJson2ByJson(String json) {
        // Gson returns null for empty input, and the getter calls below then throw
        // NullPointerException.
        JournalNewModel.BookSubList temp = new Gson().fromJson(json, JournalNewModel.BookSubList.class);
        ArticleModel model = new ArticleModel();
        model.setPdfFile(temp.getPdf_wenjian());
        model.setPdfSize(temp.getPdf_wenjiandaxiao());
        model.setQi(temp.getQi());
        model.setNian(temp.getNian());
        model.setAuthor(temp.getAuthor());
        model.setTitle(temp.getTitle());
        // The like flag is parsed only when present; a non-numeric value throws
        // NumberFormatException, and an empty one leaves isDianZan unset.
        if (!TextUtils.isEmpty(temp.getZan())) {
            int isZan = Integer.parseInt(temp.getZan());
            model.setIsDianZan(isZan);
        }
        model.setNoteflag(temp.getNoteflag());
        // The item's id becomes rsid, and its name becomes fileName in the output.
        model.setRsid(temp.getId());
        model.setFileName(temp.getName());
        model.setTypeName(temp.getTypename());
        model.setType(temp.getType());
        model.setHtml_wenhian(temp.getHtml_wenhian());
        model.setShowType(temp.getShowType());
        model.setImage(temp.getImage());
        Gson gson = new Gson();
        String sjson = gson.toJson(model);
        return sjson;
    }
}
