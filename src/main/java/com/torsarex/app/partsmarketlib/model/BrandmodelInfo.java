/*
 * Holds four strings, brand_name, category_name, name and pic_url, on top of BaseModel. The field
 * names keep their underscores, so any mapping that matches keys to field or accessor names
 * depends on these exact spellings.
 */
package com.torsarex.app.partsmarketlib.model;

import com.torsarex.app.frameworklib.model.BaseModel;
import java.util.List;
import java.util.ArrayList;

public class BrandmodelInfo extends BaseModel {
    private String brand_name;
    private String category_name;
    private String name;
    /**
     * Kept as plain text; nothing here checks that it is a usable address.
     */
    private String pic_url;

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

}
