package com.POS.manager.white;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.UUID;

/**
 * Prints the receipt text stored under "billdate" on a Bluetooth printer. Search lists the paired
 * printers and scans for new ones; picking one connects to it over RFCOMM (serial port profile).
 */
public class PrintDemo extends Activity {

	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/** A list row is the device's name, a new line and its 17-character address. */
	private static final int ADDRESS_LENGTH = 17;

	private BluetoothAdapter bluetoothAdapter;
	private BluetoothSocket socket;
	private Button btnSend, btnClose;
	private Dialog deviceDialog;
	private ArrayAdapter<String> newDevices;
	private TextView titleNewDevices;

	private final BroadcastReceiver discoveryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device.getBondState() != BluetoothDevice.BOND_BONDED)
					newDevices.add(device.getName() + "\n" + device.getAddress());
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
				titleNewDevices.setText(newDevices.getCount() == 0 ? R.string.none_found : R.string.select_device);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		btnSend = (Button) findViewById(R.id.btnSend);
		btnClose = (Button) findViewById(R.id.btnClose);
		btnSend.setEnabled(false);

		((Button) findViewById(R.id.btnSearch)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				showDeviceList();
			}
		});
		btnSend.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String bill = PreferenceManager.getDefaultSharedPreferences(PrintDemo.this).getString("billdate", "");
				try {
					socket.getOutputStream().write(bill.getBytes());
					socket.getOutputStream().flush();
				} catch (IOException e) {
					Toast.makeText(PrintDemo.this, "Send failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
				}
			}
		});
		btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		IntentFilter discovery = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		discovery.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(discoveryReceiver, discovery);
	}

	private void showDeviceList() {
		if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
			Toast.makeText(this, "Bluetooth is not on.", Toast.LENGTH_LONG).show();
			return;
		}
		deviceDialog = new Dialog(this);
		deviceDialog.setTitle(R.string.select_device);
		deviceDialog.setContentView(R.layout.device_list);

		ArrayAdapter<String> pairedDevices = new ArrayAdapter<String>(this, R.layout.device_name);
		for (BluetoothDevice device : bluetoothAdapter.getBondedDevices())
			pairedDevices.add(device.getName() + "\n" + device.getAddress());
		TextView titlePaired = (TextView) deviceDialog.findViewById(R.id.title_paired_devices);
		titlePaired.setText(pairedDevices.getCount() == 0 ? R.string.none_paired : R.string.select_device);

		newDevices = new ArrayAdapter<String>(this, R.layout.device_name);
		titleNewDevices = (TextView) deviceDialog.findViewById(R.id.title_new_devices);

		AdapterView.OnItemClickListener pick = new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				bluetoothAdapter.cancelDiscovery();
				String row = (String) parent.getItemAtPosition(position);
				deviceDialog.dismiss();
				connect(row.substring(row.length() - ADDRESS_LENGTH));
			}
		};
		ListView pairedList = (ListView) deviceDialog.findViewById(R.id.paired_devices);
		pairedList.setAdapter(pairedDevices);
		pairedList.setOnItemClickListener(pick);
		ListView newList = (ListView) deviceDialog.findViewById(R.id.new_devices);
		newList.setAdapter(newDevices);
		newList.setOnItemClickListener(pick);

		((Button) deviceDialog.findViewById(R.id.button_scan)).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				titleNewDevices.setText(R.string.scanning);
				newDevices.clear();
				bluetoothAdapter.startDiscovery();
			}
		});
		deviceDialog.show();
	}

	private void connect(String address) {
		try {
			BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
			socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
			socket.connect();
			btnSend.setEnabled(true);
			Toast.makeText(this, "Connected to " + device.getName(), Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			socket = null;
			Toast.makeText(this, "Connection failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(discoveryReceiver);
		if (socket != null)
			try {
				socket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		super.onDestroy();
	}
}
