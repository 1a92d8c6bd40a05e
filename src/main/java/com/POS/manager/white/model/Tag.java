/*
 * Maps a product keyword to a table through ORMLite. The tag's name is a string column named by
 * TAG_NAME_FIELD, and the products that refer to the tag are exposed as a lazily loaded collection
 * filled from the Product side.
 */
package com.POS.manager.white.model;

import com.j256.ormlite.dao.ForeignCollection;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * Classe che rappresenta una parola chiave relativa ad un prodotto.
 *
 */
@DatabaseTable
public class Tag extends BaseEntity implements Serializable {

    public static final String TAG_NAME_FIELD = "tagName";

    private static final long serialVersionUID = 8436170917672729355L;

    /**
     * Not a column: ORMLite fills it from Product rows whose foreign field points to this tag.
     * With eager set to false, each iteration over it runs a query.
     */
    @ForeignCollectionField(eager = false)
    private ForeignCollection<Product> selectProducts;

    @DatabaseField(columnName = TAG_NAME_FIELD, defaultValue = "")
    private String tagName;


    public Tag() {
        super();
    }

    // -------------------------------------------------------------------------------------------
    // - Getter and Setter
    // -------------------------------------------------------------------------------------------

    public ForeignCollection<Product> getSelectProducts() {
        return selectProducts;
    }

    public void setSelectProducts(ForeignCollection<Product> selectProducts) {
        this.selectProducts = selectProducts;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }


}
