/*
 * An activation screen that collects a name, a 10-digit mobile number and an email, sends them
 * with a device identifier to a verification URL, and records the outcome in default
 * SharedPreferences. The request runs on a background thread and hands its reply to a Handler
 * created on the UI thread; that Handler shows an info dialog or, once approval is recorded, opens
 * SellCurrentSell. onResume prefills the fields from preferences and goes straight to
 * SellCurrentSell when the stored licence flag is true, so an approved device never stays on this
 * screen. The demo button opens SellCurrentSell without any check.
 */
package com.POS.manager.white;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONObject;

public class VerifyScreen extends Activity {

	private EditText txtUserId;

	private EditText txtPassword;
	private EditText txtUrl;

	/**
	 * The device identifier sent as the <imei> URL parameter. It is filled once in onCreate and
	 * read later by the request thread.
	 */
	String imei = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.verify);

		txtUserId = (EditText) findViewById(R.id.txtUserId);
		txtPassword = (EditText) findViewById(R.id.txtPassword);
		txtUrl = (EditText) findViewById(R.id.txtUrl);
		Button btnLoginOK = (Button) findViewById(R.id.btnLoginOK);
		Button btnLogindemo = (Button) findViewById(R.id.btnLogindemo);

		// device id: IMEI, then serial, then Wi-Fi MAC, finally a random number
		try {
			TelephonyManager tm = (TelephonyManager) this
					.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();

		} catch (Exception e) {
			imei = "";
		}

		// Each fallback runs only while imei is still empty. If getDeviceId returns null,
		// equalsIgnoreCase throws here and the catch turns imei into "", so the next source is
		// still tried.
		try {
			if (imei.equalsIgnoreCase("")) {
				imei = Build.SERIAL;
			}
		} catch (Exception e) {
			imei = "";
		}
		try {
			if (imei.equalsIgnoreCase("")) {
				WifiManager manager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
		        WifiInfo info = manager.getConnectionInfo();
		        imei = info.getMacAddress();
			}
		} catch (Exception e) {
			imei = "";
		}

		// Last resort when no hardware identifier was found: a random 10-digit number. It is never
		// stored, so it changes on every launch.
		if (imei.equalsIgnoreCase("")) {
			imei = createRandomNumber(10);
		}
		
		
		btnLogindemo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				Intent exitIntent = new Intent(VerifyScreen.this,
						SellCurrentSell.class);
				startActivity(exitIntent);

			}
		});
		btnLoginOK.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The three fields are read as name, mobile and email, whatever their view names
				// say. The values are final because the request thread and the handler capture
				// them.
				final String name = txtUserId.getText().toString().trim();
				final String mobile = txtPassword.getText().toString().trim();
				final String email = txtUrl.getText().toString().trim();
				// Checks run in this order: the name needs at least 2 characters, the mobile
				// exactly 10 characters (digits are not checked), and the email more than 4
				// characters plus an "@". The first failing check shows its toast and nothing is
				// sent.
				if (name.length() <= 1) {
					Toast.makeText(VerifyScreen.this, "Invalid Name.",
							Toast.LENGTH_SHORT).show();
				} else if (mobile.length() != 10) {
					Toast.makeText(VerifyScreen.this, "Invalid Mobile No.",
							Toast.LENGTH_SHORT).show();
				} else if (email.length() <= 4 || !email.contains("@")) {
					Toast.makeText(VerifyScreen.this, "Invalid Email Id.",
							Toast.LENGTH_SHORT).show();
				} else {
					final ProgressDialog progressDialog = ProgressDialog.show(
							VerifyScreen.this, "Verifying Application!!!",
							"Please Wait...");

					new Thread() {
						private Handler messageHandler;
						// "done" is a sentinel for no usable reply. It is the starting value and
						// the value set when the request throws, and the handler treats it, or
						// null, as a connection failure.
						String responseText = "done";

						{
							// Built in the instance initializer, which runs when the thread object
							// is constructed on the UI thread, so handleMessage also runs there
							// and can touch dialogs and preferences. It reads responseText from
							// this object's field, not from the message Bundle.
							this.messageHandler = new Handler() {
								@Override
								public void handleMessage(Message msg) {
									super.handleMessage(msg);

									switch (msg.what) {
									case 2:

										if (responseText == null
												|| responseText
														.equalsIgnoreCase("done")) {
											progressDialog.dismiss();
											getinfoDialog("Check Internet Connection. Verification not done successfully. Till you can use Demo Mode.");
										} else {
											progressDialog.dismiss();

											// A reply containing this phrase means the request was
											// recorded. The contact details are saved but the
											// licence flag is left unset, so the next launch still
											// lands here.
											if (responseText
													.contains("Information inserted sucessfully")) {

												
												SharedPreferences prefs = PreferenceManager
														.getDefaultSharedPreferences(VerifyScreen.this);
												SharedPreferences.Editor editor = prefs
														.edit();
												editor.putString(
														Apputil.PREF_LICENCE_NAME,
														name);

												editor.putString(
														Apputil.PREF_LICENCE_MOBILE,
														mobile);
												editor.putString(
														Apputil.PREF_LICENCE_EMAIL,
														email);

												
												editor.commit();
												getinfoDialog("Thank you for your interest! Your license activation request has been sent to the Admin for approval. Activation request will be processed after your payment confirmation.\n\nTo be more familiar with this app, Please click on 'Use Demo' button and access full functional demo of this tablet based POS App.");
												
											} else if (responseText
													.contains("[")) {

												// A reply containing "[" is parsed as a JSON array.
												// approved ends up as the approved_status of the
												// last element, and stays false for an empty array.
												JSONArray jsonArray;
												boolean approved = false;
												try {
													jsonArray = new JSONArray(
															responseText);

													for (int i = 0; i < jsonArray
															.length(); i++) {
														JSONObject jsonObject = (JSONObject) jsonArray
																.get(i);
														approved = jsonObject
																.getBoolean("approved_status");

													}
													// On approval the details are saved and the licence
													// flag is set before this screen finishes, so
													// onResume skips the screen from then on.
													if (approved) {

														
														SharedPreferences prefs = PreferenceManager
																.getDefaultSharedPreferences(VerifyScreen.this);
														SharedPreferences.Editor editor = prefs
																.edit();
														editor.putString(
																Apputil.PREF_LICENCE_NAME,
																name);

														editor.putString(
																Apputil.PREF_LICENCE_MOBILE,
																mobile);
														editor.putString(
																Apputil.PREF_LICENCE_EMAIL,
																email);
														
														editor.putBoolean(
																Apputil.PREF_LICENCE,
																approved);

														editor.commit();

														Toast.makeText(
																VerifyScreen.this,
																"Verification approved successfully.",
																Toast.LENGTH_LONG)
																.show();
														finish();
														Intent exitIntent = new Intent(
														VerifyScreen.this,
														SellCurrentSell.class);
														startActivity(exitIntent);

														
													} else {

														
														// On denial only the flag is written, as false.
														// Contact details saved by an earlier reply are
														// kept.
														SharedPreferences prefs = PreferenceManager
																.getDefaultSharedPreferences(VerifyScreen.this);
														SharedPreferences.Editor editor = prefs
																.edit();
														editor.putBoolean(
																Apputil.PREF_LICENCE,
																approved);
														editor.commit();

														getinfoDialog("Verification sent successfully. After approving by Admin your Application will verify. Till you can use Demo Mode.");
														
													}
												} catch (Exception e) {
													// A parse error, such as a missing approved_status,
													// shows the same request-sent message as the plain
													// success reply.
													e.printStackTrace();
													System.out
															.println("error to json parsing verification=====");
													getinfoDialog("Thank you for your interest! Your license activation request has been sent to the Admin for approval. Activation request will be processed after your payment confirmation.\n\nTo be more familiar with this app, Please click on 'Use Demo' button and access full functional demo of this tablet based POS App.");
												}
												

											} else {

												getinfoDialog("Check Internet Connection. Verification not done successfully. Till you can use Demo Mode.");
												
											}

										}
										break;

									}
								}
							};
						}

						public void run() {
							// Code 2 is the only case the handler acts on. It is sent on both the
							// success and the failure path, so the progress dialog is always
							// dismissed.
							Message msg = Message.obtain();
							msg.what = 2;
							try {

								// Each placeholder is replaced with the URL-encoded value, e.g. "a
								// b@c" becomes "a+b%40c", so spaces or "@" cannot break the query
								// string.
								String tempurl = new String(
										Apputil.Varified_Url);

								tempurl = tempurl.replaceAll("<imei>",
										URLEncoder.encode(imei));
								tempurl = tempurl.replaceAll("<name>",
										URLEncoder.encode(name));
								tempurl = tempurl.replaceAll("<mob>",
										URLEncoder.encode(mobile));
								tempurl = tempurl.replaceAll("<email>",
										URLEncoder.encode(email));

								System.out.println("url=" + tempurl);

								responseText = CustomHttpClient
										.executeHttpGet(tempurl);

								System.out.println("resp=" + responseText);

							} catch (Exception e) {
								responseText = "done";
								e.printStackTrace();
							}

							Bundle b = new Bundle();
							b.putString("text", responseText);
							msg.setData(b);
							messageHandler.sendMessage(msg);
						}

					}.start();
				}
			}

		});

	}

	/**
	 * Returns a random decimal string of exactly pLength digits by adding 10^(pLength-1) to a
	 * random value below 9·10^(pLength-1); for 10 the range is 1,000,000,000 to 9,999,999,999.
	 * Lengths above 18 are rejected so the sum fits in a long, and the final length check throws
	 * if double rounding gives the wrong digit count.
	 */
	public static final String createRandomNumber(final long pLength)
			throws IllegalStateException {
		if (pLength > 18) {
			throw new IllegalStateException("To many digits");
		}
		final long tLow = (long) Math.pow(10, pLength - 1) * 9;
		final long tRandomNumber = (long) (Math.random() * tLow)
				+ (long) (Math.pow(10, pLength - 1)) * 1;
		final String tVal = "" + tRandomNumber;
		if (tVal.length() != pLength) {
			throw new IllegalStateException("The random number '" + tVal
					+ "' is not '" + pLength + "' digits");
		}
		return tVal;
	}

	/**
	 * Shows a full-width, untitled dialog with the heading "Info" and the given text. Both of its
	 * buttons only dismiss it.
	 */
	private void getinfoDialog(String information) {
		final Dialog infoDialog = new Dialog(VerifyScreen.this);

		infoDialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_DIM_BEHIND,
				WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		infoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LayoutInflater inflater = (LayoutInflater) VerifyScreen.this
				.getSystemService(VerifyScreen.LAYOUT_INFLATER_SERVICE);
		View dialogView = inflater.inflate(R.layout.getinfodialog, null);
		infoDialog.setContentView(dialogView);

		infoDialog.getWindow().setLayout(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT);
		infoDialog.show();

		TextView txttitle = (TextView) dialogView.findViewById(R.id.txttitle);
		TextView txtinfo = (TextView) dialogView.findViewById(R.id.txtinfo);

		Button btnok = (Button) dialogView.findViewById(R.id.btnok);
		Button btncancel = (Button) dialogView.findViewById(R.id.btncancel);

		txttitle.setText("Info");
		txtinfo.setText(information);
		btncancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				infoDialog.dismiss();
			}
		});

		btnok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {

				infoDialog.dismiss();
			}
		});

	}

	
	/**
	 * Runs after onCreate and every time the screen returns. The prefill lets a user whose request
	 * is still pending see their earlier entries.
	 */
	protected void onResume() {
		super.onResume();

		
		SharedPreferences sharedPrefs = PreferenceManager
				.getDefaultSharedPreferences(this);

		boolean prefvarify = sharedPrefs.getBoolean(Apputil.PREF_LICENCE,
				false);

		String verifyname = sharedPrefs
				.getString(Apputil.PREF_LICENCE_NAME, "");
		String verifymob = sharedPrefs
				.getString(Apputil.PREF_LICENCE_MOBILE, "");
		String verifyemail = sharedPrefs.getString(
				Apputil.PREF_LICENCE_EMAIL, "");

		txtUserId.setText(verifyname);
		txtPassword.setText(verifymob);
		txtUrl.setText(verifyemail);
		
		if (prefvarify) {
			finish();
			Intent exitIntent = new Intent(this, SellCurrentSell.class);
			startActivity(exitIntent);
		}

	}

	/**
	 * Back and Home both call showdialog, which finishes this screen and moves the task to the
	 * background. Returning true marks those keys as handled; every other key keeps the default
	 * handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;

		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showdialog();
		} else if (keyCode == KeyEvent.KEYCODE_HOME) {
			showdialog();
		} else {
			result = super.onKeyDown(keyCode, event);

		}
		return result;
	}

	

	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_KEYGUARD);
	}

	void showdialog() {

		finish();
		moveTaskToBack(true);

	}

}
