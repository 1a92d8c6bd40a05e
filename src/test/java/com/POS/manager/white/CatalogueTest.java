package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;

import com.POS.manager.white.model.Brand;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.ProductType;
import com.POS.manager.white.model.Supplier;
import com.POS.manager.white.model.Tag;

import org.junit.Test;

/** Product types, tags, brands and suppliers. */
public class CatalogueTest extends PosTest {

	private static View firstRow(Activity screen, int list) {
		return row((ListView) screen.findViewById(list), 0);
	}

	/** A product that uses the entry, made through the product's own update. */
	private static void use(java.util.function.Consumer<Product> link) {
		Product p = product("Used", 1, 1, 0, "");
		link.accept(p);
		dao().executeService("Product", "update", p, null);
	}

	@Test
	public void typesAreAddedRenamedAndDeletedOnlyWhenUnused() {
		ProductTypes types = open(ProductTypes.class);
		click(types.getWindow().getDecorView(), R.id.btnnewprdtype);
		answer(alert(), "Drinks", DialogInterface.BUTTON_POSITIVE);
		types = open(ProductTypes.class);
		click(firstRow(types, R.id.lvprdtype), R.id.buttonprdedit);
		answer(alert(), "Cold Drinks", DialogInterface.BUTTON_POSITIVE);
		ProductType drinks = all(ProductType.class).get(0);
		assertEquals("Cold Drinks", drinks.getPrdTypeName());

		use(p -> p.setProductdType(drinks));
		types = open(ProductTypes.class);
		click(firstRow(types, R.id.lvprdtype), R.id.buttonprddelete);
		assertEquals("Sorry!!!", title(alert()));
		dao().executeService("Product", "delete", all(Product.class).get(0), null);
		types = open(ProductTypes.class);
		click(firstRow(types, R.id.lvprdtype), R.id.buttonprddelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, all(ProductType.class).size());
	}

	@Test
	public void tagsAreAddedRenamedAndDeletedOnlyWhenUnused() {
		ProductTags tags = open(ProductTags.class);
		click(tags.getWindow().getDecorView(), R.id.btnprdnewtag);
		answer(alert(), "Cold", DialogInterface.BUTTON_POSITIVE);
		tags = open(ProductTags.class);
		click(firstRow(tags, R.id.lvprdtag), R.id.buttonprdedit);
		answer(alert(), "Chilled", DialogInterface.BUTTON_POSITIVE);
		Tag chilled = all(Tag.class).get(0);
		assertEquals("Chilled", chilled.getTagName());

		use(p -> p.setTag(chilled));
		tags = open(ProductTags.class);
		click(firstRow(tags, R.id.lvprdtag), R.id.buttonprddelete);
		assertEquals("Sorry!!!", title(alert()));
		dao().executeService("Product", "delete", all(Product.class).get(0), null);
		tags = open(ProductTags.class);
		click(firstRow(tags, R.id.lvprdtag), R.id.buttonprddelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, all(Tag.class).size());
	}

	@Test
	public void brandsAreAddedRenamedWithTheirDescriptionAndDeletedOnlyWhenUnused() {
		ProductBrands brands = open(ProductBrands.class);
		click(brands.getWindow().getDecorView(), R.id.btnaddbrandprd);
		View form = dialog().getWindow().getDecorView();
		type(form, R.id.edtaddbrandname, "Fizz");
		type(form, R.id.edtaddbranddescription, "sodas");
		click(form, R.id.btndialogaddbrnd);
		brands = open(ProductBrands.class);
		click(firstRow(brands, R.id.lvprdbrand), R.id.buttonbrandedit);
		form = dialog().getWindow().getDecorView();
		type(form, R.id.edtaddbrandname, "Fizzy");
		type(form, R.id.edtaddbranddescription, "soft drinks");
		click(form, R.id.btndialogaddbrnd);
		Brand fizzy = all(Brand.class).get(0);
		assertEquals("Fizzy", fizzy.getBrandName());
		assertEquals("soft drinks", fizzy.getBrandDescription());

		use(p -> p.setBrand(fizzy));
		brands = open(ProductBrands.class);
		click(firstRow(brands, R.id.lvprdbrand), R.id.buttonbranddelete);
		assertEquals("Sorry!!!", title(alert()));
		dao().executeService("Product", "delete", all(Product.class).get(0), null);
		brands = open(ProductBrands.class);
		click(firstRow(brands, R.id.lvprdbrand), R.id.buttonbranddelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, all(Brand.class).size());
	}

	@Test
	public void suppliersAreAddedWithCopiedAddressViewedEditedAndDeletedOnlyWhenUnused() {
		AddNewSupplier add = open(AddNewSupplier.class);
		View form = add.getWindow().getDecorView();
		type(form, R.id.edtsuppname, "Acme");
		type(form, R.id.edtsupp1street1, "1 Main St");
		type(form, R.id.edtsupp1city, "Springfield");
		click(form, R.id.txtcopyaddress);
		assertEquals("Springfield", text(form, R.id.edtsupp2city));
		click(form, R.id.btnsuppaddsupplier);
		Supplier acme = all(Supplier.class).get(0);
		assertEquals("Acme", acme.getSuppName());

		ProductSuppliers suppliers = follow(add, ProductSuppliers.class);
		click(firstRow(suppliers, R.id.lvprdsupp), R.id.buttonsuppview);
		assertEquals("Acme", text(dialog().getWindow().getDecorView(), R.id.TextViewSuppName));
		dialog().dismiss();
		click(firstRow(suppliers, R.id.lvprdsupp), R.id.buttonsuppedit);
		form = dialog().getWindow().getDecorView();
		type(form, R.id.edtsuppname, "Acme Ltd");
		click(form, R.id.btnsuppaddsupplier);
		assertEquals("Acme Ltd", all(Supplier.class).get(0).getSuppName());

		use(p -> p.setSupplier(all(Supplier.class).get(0)));
		suppliers = open(ProductSuppliers.class);
		click(firstRow(suppliers, R.id.lvprdsupp), R.id.buttonsuppview);
		click(dialog().getWindow().getDecorView(), R.id.btnsuppdelete);
		assertEquals("Sorry!!!", title(alert()));
		dao().executeService("Product", "delete", all(Product.class).get(0), null);
		suppliers = open(ProductSuppliers.class);
		click(firstRow(suppliers, R.id.lvprdsupp), R.id.buttonsuppview);
		click(dialog().getWindow().getDecorView(), R.id.btnsuppdelete);
		answer(alert(), null, DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, all(Supplier.class).size());
	}
}
