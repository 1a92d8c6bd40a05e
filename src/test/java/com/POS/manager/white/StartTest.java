/*
 * Robolectric tests of the start-up path: the licence form on VerifyScreen, the demo entry into
 * SellCurrentSell with its menu popup, and the help pages with their exit. Every test gets its own
 * LicenceServer on the loopback address. The @Before method puts that server's address in the
 * static Apputil.Varified_Url, and the @After method puts the saved one back for later tests. fill
 * opens a fresh VerifyScreen, types the three fields and presses OK. The tests then check the
 * request the server saw, the preferences, toasts, dialogs and started intents.
 */
package com.POS.manager.white;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import licence.LicenceServer;

public class StartTest extends PosTest {

	private LicenceServer licenceServer;
	private String codeUrl;

	@Before
	public void startLicenceServer() throws Exception {
		licenceServer = new LicenceServer();
		codeUrl = Apputil.Varified_Url;
		Apputil.Varified_Url = licenceServer.url(codeUrl);
	}

	@After
	public void stopLicenceServer() {
		Apputil.Varified_Url = codeUrl;
		licenceServer.stop();
	}

	/**
	 * The mobile number goes into txtPassword and the email into txtUrl; the query check in
	 * licenceRequestIsRefused shows VerifyScreen sends them as MobileNo and Email_id.
	 */
	private VerifyScreen fill(String name, String mobile, String email) {
		VerifyScreen verify = Robolectric.buildActivity(VerifyScreen.class).setup().get();
		((EditText) verify.findViewById(R.id.txtUserId)).setText(name);
		((EditText) verify.findViewById(R.id.txtPassword)).setText(mobile);
		((EditText) verify.findViewById(R.id.txtUrl)).setText(email);
		verify.findViewById(R.id.btnLoginOK).performClick();
		return verify;
	}

	@Test
	public void licenceRequestIsRefused() throws Exception {
		VerifyScreen verify = fill("Shop Owner", "9876543210", "owner@shop.example");
		Dialog info = null;
		// Waits up to 100 rounds of 50 ms, about 5 seconds, idling the main looper each round
		// until the latest dialog is showing and holds txtinfo.
		for (int i = 0; i < 100 && (info == null || !info.isShowing() || info.findViewById(R.id.txtinfo) == null); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
			info = ShadowDialog.getLatestDialog();
		}
		String query = licenceServer.lastRequest().getRawQuery();
		// The fields go out form-encoded: the space in the name becomes + and the @ in the email
		// becomes %40; the query itself is the failure message.
		assertTrue(query, query.contains("Licencetool=Shop+Owner&MobileNo=9876543210&Email_id=owner%40shop.example"));
		// The default passed is true, so false here means the refusal stored false under
		// PREF_LICENCE.
		assertFalse(PreferenceManager.getDefaultSharedPreferences(verify).getBoolean(Apputil.PREF_LICENCE, true));
		assertTrue(((TextView) info.findViewById(R.id.txtinfo)).getText().toString().startsWith("Verification sent successfully."));
		assertNull(shadowOf(verify).getNextStartedActivity());
	}

	@Test
	public void mobileOfOtherThanTenDigitsIsRefusedUnsent() {
		fill("Shop Owner", "98765", "owner@shop.example");
		assertEquals("Invalid Mobile No.", ShadowToast.getTextOfLatestToast());
		// Nothing reached this test's server, whose lastRequest starts null.
		assertNull(licenceServer.lastRequest());
	}

	@Test
	public void demoOpensTheSaleAndMenuEntriesOpenTheirScreens() {
		VerifyScreen verify = Robolectric.buildActivity(VerifyScreen.class).setup().get();
		verify.findViewById(R.id.btnLogindemo).performClick();
		Intent sell = shadowOf(verify).getNextStartedActivity();
		assertEquals(SellCurrentSell.class.getName(), sell.getComponent().getClassName());

		Activity screen = Robolectric.buildActivity(SellCurrentSell.class, sell).setup().get();
		screen.findViewById(R.id.btnCustomers).performClick();
		// The menu is read from the static MainMenuPopupList.popUpView after the click on
		// btnCustomers.
		ListView menu = (ListView) MainMenuPopupList.popUpView.findViewById(R.id.expandableListView);
		assertEquals(2, menu.getAdapter().getCount());
		shadowOf(menu).performItemClick(1);
		assertEquals(CustomersGroups.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void helpShowsItsPagesAndExitClosesTheAppThroughTheSaleScreen() {
		SellCurrentSell sell = Robolectric.buildActivity(SellCurrentSell.class).setup().get();
		sell.findViewById(R.id.btnHelp).performClick();
		Intent help = shadowOf(sell).getNextStartedActivity();
		Help page = Robolectric.buildActivity(Help.class, help).setup().get();
		android.webkit.WebView web = (android.webkit.WebView) page.findViewById(R.id.webViewhelp);
		assertEquals("file:///android_asset/contactus.html", shadowOf(web).getLastLoadedUrl());
		page.findViewById(R.id.texthsell).performClick();
		assertEquals("file:///android_asset/sell.html", shadowOf(web).getLastLoadedUrl());

		page.findViewById(R.id.btnExit).performClick();
		Intent exit = shadowOf(page).getNextStartedActivity();
		// Exit leaves through the sale screen: a SellCurrentSell started with EXIT=true is
		// finishing once set up.
		assertTrue(exit.getBooleanExtra("EXIT", false));
		assertTrue(Robolectric.buildActivity(SellCurrentSell.class, exit).setup().get().isFinishing());
	}
}
