/* Stand-in for the Bluetooth body-fat scale (a device, not rebuilt); see the class comment. */
package com.sky.skyqrkandroid.stub;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Bluetooth body-fat scale, a device that is not rebuilt. It offers what the
 * app's BLE code reads from a real scale: its advertisement (manufacturer data 0B FF 26 08 AC ..),
 * its GATT services (Generic Access and the FFB0 service with write FFB1 and indicate FFB2), and
 * the indications of one measurement, built from the weight and body values it is given: weight
 * changing and stable, the body-fat items, "over", then the stored record as a two-packet history
 * record. Connecting and delivery go through Android's Bluetooth classes.
 */
public class StandInScale {
	private static final UUID GAP = uuid(0x1800), FFB0 = uuid(0xFFB0), FFB1 = uuid(0xFFB1), FFB2 = uuid(0xFFB2),
			CCCD = uuid(0x2902);
	private static final int DEVICE_FAT = 2;
	public final String address, name;
	private BluetoothGattCharacteristic indicate;

	public StandInScale(String address, String name) {
		this.address = address;
		this.name = name;
	}

	private static UUID uuid(int n) {
		return UUID.fromString(String.format("0000%04x-0000-1000-8000-00805f9b34fb", n));
	}

	/** The scan record: flags, complete local name, manufacturer data with an idle data frame. */
	public byte[] advert() {
		byte[] n = name.getBytes();
		byte[] r = new byte[3 + 2 + n.length + 12];
		int i = 0;
		r[i++] = 2; r[i++] = 0x01; r[i++] = 0x06;
		r[i++] = (byte) (n.length + 1); r[i++] = 0x09;
		for (byte b : n) r[i++] = b;
		r[i++] = 0x0B; r[i++] = (byte) 0xFF; r[i++] = 0x26; r[i++] = 0x08;
		System.arraycopy(frame(0, 0, 0, 0, 0xCA), 0, r, i, 8);
		return r;
	}

	public List<BluetoothGattService> services() {
		List<BluetoothGattService> l = new ArrayList<BluetoothGattService>();
		BluetoothGattService gap = new BluetoothGattService(GAP, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		byte[][] values = {name.getBytes(), {0x00, 0x00}, {0x00}, {0x10, 0x00, 0x20, 0x00, 0x00, 0x00, 0x58, 0x02}};
		int[] ids = {0x2A00, 0x2A01, 0x2A02, 0x2A04};
		for (int k = 0; k < ids.length; k++) {
			BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(uuid(ids[k]),
					BluetoothGattCharacteristic.PROPERTY_READ, BluetoothGattCharacteristic.PERMISSION_READ);
			c.setValue(values[k]);
			gap.addCharacteristic(c);
		}
		BluetoothGattService scale = new BluetoothGattService(FFB0, BluetoothGattService.SERVICE_TYPE_PRIMARY);
		scale.addCharacteristic(new BluetoothGattCharacteristic(FFB1, BluetoothGattCharacteristic.PROPERTY_WRITE
				| BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
		indicate = new BluetoothGattCharacteristic(FFB2, BluetoothGattCharacteristic.PROPERTY_INDICATE, 0);
		indicate.addDescriptor(new BluetoothGattDescriptor(CCCD,
				BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
		scale.addCharacteristic(indicate);
		l.add(gap);
		l.add(scale);
		return l;
	}

	/** An 8-byte frame: AC, device type, b2..b6, checksum of b2..b6. */
	static byte[] frame(int b2, int b3, int b4, int b5, int b6) {
		byte[] f = {(byte) 0xAC, DEVICE_FAT, (byte) b2, (byte) b3, (byte) b4, (byte) b5, (byte) b6, 0};
		f[7] = (byte) (f[2] + f[3] + f[4] + f[5] + f[6]);
		return f;
	}

	private static void put(byte[] b, int i, double tenths) {
		int v = (int) Math.round(tenths);
		b[i] = (byte) (v >> 8);
		b[i + 1] = (byte) v;
	}

	/**
	 * One measurement on the connected scale; bmr in kcal, uvi as a level, bodyAge, sex (1 male,
	 * 2 female), age and height (cm) as whole numbers, the rest as shown (kg or %).
	 */
	public void measure(BluetoothGatt gatt, BluetoothGattCallback cb, double weight, double bmi, double bfr,
			double sfr, double uvi, double rom, double bmr, double bm, double vwc, int bodyAge, double pp, int sex,
			int age, int height) {
		int w = (int) Math.round(weight * 10);
		indicate(gatt, cb, frame(w >> 8, w, 0, 0, 0xCE));
		indicate(gatt, cb, frame(w >> 8, w, 0, 0, 0xCA));
		double[] items = {weight * 10, bmi * 10, bfr * 10, sfr * 10, uvi * 10, rom * 10, bmr, bm * 10, vwc * 10, bodyAge, pp * 10};
		for (int k = 0; k < items.length; k++) {
			int v = (int) Math.round(items[k]);
			indicate(gatt, cb, frame(0xFE, k, v >> 8, v, 0xCB));
		}
		indicate(gatt, cb, frame(0xFE, 0xFC, 0, 0, 0xCB));

		byte[] r = new byte[40];
		r[0] = (byte) 0xAC; r[1] = DEVICE_FAT; r[2] = (byte) 0xFF; r[3] = 0x00; r[4] = 0x02;
		Calendar c = Calendar.getInstance();
		int[] time = {c.get(Calendar.YEAR) % 100, c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
				c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
		for (int k = 0; k < 6; k++) r[6 + k] = (byte) time[k];
		// a record head carries no frame checksum
		r[5] = (byte) (((r[2] + r[3] + r[4] + r[6]) & 0xFF) == (r[7] & 0xFF) ? 1 : 0);
		put(r, 12, weight * 10); put(r, 14, bmi * 10); put(r, 16, bfr * 10); put(r, 18, sfr * 10);
		r[20] = 0x01;
		put(r, 21, uvi); put(r, 23, rom * 10); put(r, 25, bmr); put(r, 27, bm * 10); put(r, 29, vwc * 10);
		r[31] = (byte) bodyAge; put(r, 32, pp * 10);
		r[34] = 1; r[35] = (byte) sex; r[36] = (byte) age; r[37] = (byte) height;
		put(r, 38, 500);
		byte[] head = new byte[20], tail = new byte[20];
		System.arraycopy(r, 0, head, 0, 20);
		System.arraycopy(r, 20, tail, 0, 20);
		indicate(gatt, cb, head);
		indicate(gatt, cb, tail);
	}

	/** Delivers one indication as Android's BluetoothGatt does: a callback's exception is logged, not thrown. */
	private void indicate(BluetoothGatt gatt, BluetoothGattCallback cb, byte[] value) {
		indicate.setValue(value);
		try {
			cb.onCharacteristicChanged(gatt, indicate);
		} catch (RuntimeException e) {
			Log.w("BluetoothGatt", "Unhandled exception in callback", e);
		}
	}
}
