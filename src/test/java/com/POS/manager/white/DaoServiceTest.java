/*
 * Tests DaoService directly, with no screens. Every operation goes through executeService(model,
 * method, entity, extra). Its return type depends on the method: a JSON status string for insert
 * or for an unknown model, a Long for count, a List for find and the other queries, and an entity
 * or null for get. The find helper casts these lists.
 */
package com.POS.manager.white;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.POS.manager.white.model.Attribute;
import com.POS.manager.white.model.BaseEntity;
import com.POS.manager.white.model.CustomerGroup;
import com.POS.manager.white.model.GeneralSetting;
import com.POS.manager.white.model.PayType;
import com.POS.manager.white.model.PrintSettings;
import com.POS.manager.white.model.Sale;
import com.POS.manager.white.model.Tag;
import com.POS.manager.white.model.Tax;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;

public class DaoServiceTest extends PosTest {

	/**
	 * JUnit makes a new instance for each test, and PosTest clears the DaoService singleton
	 * afterwards, so each test gets its own service on a fresh database.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private final DaoService dao = DaoService.getInstance(context);

	/**
	 * The unchecked cast is the caller's choice of T; the result holds whatever entity type the
	 * named model returns.
	 */
	@SuppressWarnings("unchecked")
	private <T> List<T> find(String model, String method, BaseEntity search, ExtraParams extra) {
		return (List<T>) dao.executeService(model, method, search, extra);
	}

	@Test
	public void defaultRowsAreWrittenOnCreate() {
		// The defaults are written when the database is created, so id 1 exists for the settings
		// tables before anything else runs.
		GeneralSetting gs = (GeneralSetting) dao.executeService("GeneralSetting", "get", new BaseEntity(1L), null);
		assertEquals("Demo Store", gs.getStoreName());
		PrintSettings ps = (PrintSettings) dao.executeService("PrintSettings", "get", new BaseEntity(1L), null);
		assertEquals("Drop To Directory", ps.getPrintMethod());
		assertEquals("No Tax", this.<Tax>find("Tax", "find", new Tax(), null).get(0).getTaxName());
		assertEquals("Cash", this.<PayType>find("PayType", "find", new PayType(), null).get(0).getPaytypeName());
		assertEquals("All", this.<CustomerGroup>find("CustomerGroup", "find", new CustomerGroup(), null).get(0).getGroupName());
		List<Attribute> attributes = find("Attribute", "find", new Attribute(), null);
		assertEquals("Color", attributes.get(0).getAttributeName());
		assertEquals("Size", attributes.get(1).getAttributeName());
	}

	@Test
	public void countFindInsertGetUpdateDelete() {
		// Each insert answers with a success JSON string rather than the new id, so rows are found
		// again by name.
		for (int i = 0; i < 7; i++) {
			Tag tag = new Tag();
			tag.setTagName("tag" + i);
			assertEquals("{\"result\":\"success\"}", dao.executeService("Tag", "insert", tag, null));
		}
		long count = (Long) dao.executeService("Tag", "count", new Tag(), null);
		assertEquals(7, count);
		// Without maxrecord a query stops at five rows; with the count it returns them all.
		assertEquals(5, find("Tag", "find", new Tag(), null).size());
		ExtraParams all = new ExtraParams();
		// Passing the count as maxrecord lifts the five-row cap, and 7 rows come back.
		all.setMaxrecord(count);
		assertEquals(7, find("Tag", "find", new Tag(), all).size());
		Tag search = new Tag();
		// A field set on the search entity filters the result; only "tag3" matches.
		search.setTagName("tag3");
		List<Tag> found = find("Tag", "find", search, all);
		assertEquals(1, found.size());

		Tag tag = (Tag) dao.executeService("Tag", "get", new BaseEntity(found.get(0).getId()), null);
		tag.setTagName("renamed");
		dao.executeService("Tag", "update", tag, null);
		assertEquals("renamed", ((Tag) dao.executeService("Tag", "get", tag, null)).getTagName());
		dao.executeService("Tag", "delete", tag, null);
		// After delete, get returns null rather than throwing.
		assertNull(dao.executeService("Tag", "get", tag, null));
		// An unknown model name gives the error JSON string instead of an exception.
		assertEquals("{\"result\":\"error\"}", dao.executeService("NoSuchModel", "find", new Tag(), null));
	}

	@Test
	public void statusAndSaleByDate() throws Exception {
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		// One sale for each status, a month apart, so a status query and a date range can each
		// pick a known subset.
		String[][] sales = { { "COMPLETED", "2026-01-10" }, { "PARKED", "2026-02-10" }, { "LAYBY", "2026-03-10" },
				{ "ONACCOUNT", "2026-04-10" } };
		for (String[] s : sales) {
			Sale sale = new Sale();
			sale.setStatus(s[0]);
			sale.setPaymentDate(day.parse(s[1]));
			sale.setNote("note " + s[0]);
			dao.executeService("Sale", "insert", sale, null);
		}
		ExtraParams extra = new ExtraParams();
		// Ten is above the four rows, so the five-row default cap plays no part here.
		extra.setMaxrecord(10);
		Sale pending = new Sale();
		pending.setStatus("any");
		// "status" lists the sales still open: lay-by, parked and on account.
		assertEquals(3, find("Sale", "status", pending, extra).size());
		// Another filter holds for all three.
		pending.setNote("note LAYBY");
		assertEquals(1, find("Sale", "status", pending, extra).size());

		extra.setStdt(day.parse("2026-02-01"));
		// The range runs from 1 February to 10 March. It catches PARKED (10 Feb) and LAYBY (10
		// Mar), so the end date counts as included. The PARKED sale comes back first.
		extra.setEddt(day.parse("2026-03-10"));
		Sale byDate = new Sale();
		// The search entity carries the start date as well as the extra params.
		byDate.setPaymentDate(extra.getStdt());
		List<Sale> inRange = find("Sale", "salebydate", byDate, extra);
		assertEquals(2, inRange.size());
		assertEquals("PARKED", inRange.get(0).getStatus());
	}
}
