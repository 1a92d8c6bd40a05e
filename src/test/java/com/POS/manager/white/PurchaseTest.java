/*
 * Checks the purchase-order screen. Products are put on an order by search or by quick key, and
 * each line's received quantity and supply price are changed through dialogs. Saving the order
 * then raises stock and averages the supply price. The static order() helper only fills the screen
 * and leaves the order unsaved, so the caller must still press the add-order button.
 */
package com.POS.manager.white;

import static com.POS.manager.white.Shop.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.POS.manager.white.model.POrder;
import com.POS.manager.white.model.Product;
import com.POS.manager.white.model.PurchaseProducts;

import org.junit.Test;

public class PurchaseTest extends PosTest {


	/** Orders stock of each product by search, received quantity 1 at its supply price. */
	static PurchaseOrder order(String name, String supplier, String... products) {
		PurchaseOrder order = open(PurchaseOrder.class);
		View screen = order.getWindow().getDecorView();
		for (String p : products) {
			pick((AutoCompleteTextView) order.findViewById(R.id.autoprdsearchsell), p);
			click(screen, R.id.btnaddprdcs);
		}
		// A null supplier leaves the supplier spinner at its starting choice.
		if (supplier != null)
			select((Spinner) order.findViewById(R.id.viewSpinsuppnamepo), supplier);
		// The order name is typed last, after every line is added.
		type(screen, R.id.edtponame, name);
		return order;
	}

	@Test
	public void anOrderStoresItsLinesRaisesStockAndAveragesTheSupplyPrice() {
		// Tea, Cake and Milk start with 10, 4 and 4 in stock. Tea and Milk go on the order by
		// search, and Cake goes on by its quick key, found by its title.
		product("Tea", 10, 10, 2, "");
		product("Cake", 8, 4, 2, "");
		product("Milk", 3, 4, 2, "");
		PurchaseOrder order = order("Weekly", null, "Tea", "Milk");
		View screen = order.getWindow().getDecorView();
		GridView keys = (GridView) order.findViewById(R.id.gridViewQuickKeys);
		for (int i = 0; i < keys.getAdapter().getCount(); i++)
			if ("Cake".equals(text(row(keys, i), R.id.txtTitle)))
				row(keys, i).findViewById(R.id.framImage).performClick();
		idle();

		ListView lines = (ListView) order.findViewById(R.id.lvprdcurrentsell);
		assertEquals(3, lines.getAdapter().getCount());
		// Lines are newest first: Cake, Milk, Tea. Rows bound while a dialog is open do not take
		// its answer.
		click(row(lines, 2), R.id.edtreceivqtypo);
		row(lines, 0);
		answer(alert(), "10", DialogInterface.BUTTON_POSITIVE);
		// The supply price dialog must accept decimals, not only whole numbers.
		click(row(lines, 2), R.id.edtsupppricepo);
		row(lines, 0);
		assertTrue((((EditText) shadowOf(alert()).getView()).getInputType() & InputType.TYPE_NUMBER_FLAG_DECIMAL) != 0);
		answer(alert(), "8", DialogInterface.BUTTON_POSITIVE);
		// Milk's line is removed, leaving Tea and Cake.
		click(row(lines, 1), R.id.buttonprddeletepo);

		// Choosing the add-new entry opens the quick supplier dialog, and once the supplier is
		// saved it becomes the spinner's selection.
		select((Spinner) order.findViewById(R.id.viewSpinsuppnamepo), "+ Add new supplier");
		type(dialog().getWindow().getDecorView(), R.id.edtqcksuppname, "Acme");
		click(dialog().getWindow().getDecorView(), R.id.btndialogsaveaddsuppqck);
		assertEquals("Acme", ((Spinner) order.findViewById(R.id.viewSpinsuppnamepo)).getSelectedItem());
		click(screen, R.id.btnaddorderpo);
		// The saved order reports its product count in the alert.
		assertTrue(message(alert()).contains("Total products :- 2"));

		POrder saved = all(POrder.class).get(0);
		assertEquals("Weekly", saved.getPoName());
		assertEquals("Acme", saved.getPoSupplier().getSuppName());
		// Tea's 10 received at 8.00 make 80, plus Cake's single unit at its supply price of 4.00,
		// for 84.00.
		assertEquals(84.0, saved.getPoTotal(), 0.001);
		assertEquals(2, all(PurchaseProducts.class).size());
		Product tea = all(Product.class).get(0);
		assertEquals(20, tea.getPrdCurrentStock());
		// 10 in stock at 5.00 and 10 received at 8.00 average 6.50.
		assertEquals(6.5, tea.getPrdAvgSupplyPrice(), 0.001);
		// Cake rises from 4 to 5 with its one received unit, and Milk stays at 4 because its line
		// was deleted.
		assertEquals(5, all(Product.class).get(1).getPrdCurrentStock());
		assertEquals(4, all(Product.class).get(2).getPrdCurrentStock());
	}

	@Test
	public void theQuantityStepsFromBlankAndStaysAtLeastOne() {
		View screen = open(PurchaseOrder.class).getWindow().getDecorView();
		// A blank quantity counts as 1. Minus stays at the floor of 1, and plus from blank gives
		// 2.
		type(screen, R.id.edtqty, "");
		click(screen, R.id.btnqtyminus);
		assertEquals("1", text(screen, R.id.edtqty));
		click(screen, R.id.btnqtyminus);
		assertEquals("1", text(screen, R.id.edtqty));
		type(screen, R.id.edtqty, "");
		click(screen, R.id.btnqtyplus);
		assertEquals("2", text(screen, R.id.edtqty));
	}

	@Test
	public void quickKeysFollowTheTypeFilter() {
		// Two products, only Cola in Drinks. Choosing Drinks narrows the quick keys from 2 to 1.
		product("Tea", 10, 10, 2, "");
		com.POS.manager.white.model.ProductType drinks = new com.POS.manager.white.model.ProductType();
		drinks.setPrdTypeName("Drinks");
		dao().executeService("ProductType", "insert", drinks, null);
		Product cola = product("Cola", 2, 10, 2, "");
		cola.setProductdType(drinks);
		dao().executeService("Product", "update", cola, null);
		PurchaseOrder order = open(PurchaseOrder.class);
		idle();
		GridView keys = (GridView) order.findViewById(R.id.gridViewQuickKeys);
		assertEquals(2, keys.getAdapter().getCount());
		select((Spinner) order.findViewById(R.id.viewSpinprdtypsell), "Drinks");
		assertEquals(1, keys.getAdapter().getCount());
		assertEquals("Cola", text(row(keys, 0), R.id.txtTitle));
	}
}
