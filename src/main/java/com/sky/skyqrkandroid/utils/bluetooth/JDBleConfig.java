/*
 * Builds the fixed 20-byte command packets sent to a Bluetooth scale and parses its replies into a
 * map keyed by "result". initByteArray and parseResult use the same item numbers (0 to 3), and
 * parseResult also takes 4 for body-fat data. getDatas(byte[]) uses static fields that all callers
 * share to join a frame that arrives in two packets: it holds the first packet and joins it with
 * the next packet whose byte 0 is one higher.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import com.sky.skyqrkandroid.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class JDBleConfig {
	/**
	 * These command codes go into byte 1 of each outgoing packet. Byte 0 is always zero.
	 */
	public static final byte GET_DEVICE_INFO = (byte) 0xF0;
	public static final byte SYNC_USER_INFO = (byte) 0xF1;
	public static final byte SYNC_TIME = (byte) 0xF2;
	public static final byte GET_DATA_INFO = (byte) 0xF3;
	public static final byte BODY_FAT_DATA = (byte) 0x04;
	/**
	 * This is reassembly state that persists between getDatas calls; resetParam clears it.
	 */
	private static int index1 = -1;
	private static int index2 = -1;
	private static byte[] mByte = null;
	/**
	 * This is the map key under which parseResult stores its outcome.
	 */
	public static final String result = "result";

	/**
	 * Item 0 asks for device info, 1 syncs the user (user must then be non-null), 2 syncs the
	 * clock and 3 asks for data info. Any other item gives a packet of all zeros. Byte 2 holds the
	 * payload length: 5 for the user packet, 6 for the time packet. Unused bytes stay zero.
	 */
	public static byte[] initByteArray(int item, BodyUser user) {
		byte[] b = new byte[20];
		b[0] = 0x00;
		switch (item) {
		case 0:
			b[1] = GET_DEVICE_INFO;
			break;
		case 1:
			b[1] = SYNC_USER_INFO;
			b[2] = 0x05;
			b[3] = (byte) user.getId();
			b[4] = Byte.parseByte(Integer.toHexString(user.getSex()));
			b[5] = ParseData.hexStringToBytes(Integer.toHexString(user.getAge()))[0];
			byte[] hei = ParseData.setHeight((int) user.getHeight());
			b[6] = hei[0];
			b[7] = hei[1];
			break;
		case 2:
			b[1] = SYNC_TIME;
			b[2] = 0x06;
			// The 12-digit "yyMMddHHmmss" string is cut into six two-digit fields, and each is
			// parsed as decimal into one byte. For example, 15:04:09 gives the bytes 15, 4 and 9.
			String time = getCurrentTime();
			b[3] = Byte.parseByte(time.substring(0, 2));
			b[4] = Byte.parseByte(time.substring(2, 4));
			b[5] = Byte.parseByte(time.substring(4, 6));
			b[6] = Byte.parseByte(time.substring(6, 8));
			b[7] = Byte.parseByte(time.substring(8, 10));
			b[8] = Byte.parseByte(time.substring(10, 12));
			break;
		case 3:
			b[1] = GET_DATA_INFO;
			break;
		}
		return b;
	}

	/**
	 * Byte 2 is read as the payload length n. Item 0 turns bytes 3 to n+2 into hex and then into
	 * characters. Items 1 and 2 put true only when status byte 3 is zero and otherwise return an
	 * empty map. Any other item also returns an empty map.
	 */
	public static HashMap<String, Object> parseResult(int item, byte[] b) {
		L.i(JDBleConfig.class, "parseResult");
		int n = Integer.valueOf(b[2]);
		L.i(JDBleConfig.class, "n = " + n);
		HashMap<String, Object> map = new HashMap<String, Object>();
		StringBuffer sBuffer;
		String str;
		String hexStr;
		switch (item) {
		case 0:
			sBuffer = new StringBuffer();
			for (int i = 3; i <= n + 2; i++) {
				L.i(JDBleConfig.class, "b[" + i + "] = " + b[i]);
				str = ParseData.binaryToHex(b[i]);
				sBuffer.append(str);
			}
			hexStr = ParseData.convertHexToString(sBuffer.toString());
			L.i(JDBleConfig.class, "sBuffer = " + sBuffer.toString());
			L.i(JDBleConfig.class, "hexStr = " + hexStr);
			map.put(result, hexStr);
			break;
		case 1:
			if (Integer.valueOf(b[3]) == 0) {
				map.put(result, true);
			}
			break;
		case 2:
			if (Integer.valueOf(b[3]) == 0) {
				map.put(result, true);
			}
			break;
		case 4:
			map = getDatas(map, b);
			break;
		}
		return map;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return date
	 */
	public static String getCurrentTime() {
		// The two-digit year keeps the result at exactly 12 digits, which initByteArray slices in
		// pairs. The device's default time zone is used.
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * Each field is a big-endian unsigned pair read in tenths. For example, 0x02 0x58 gives 600,
	 * so 60.0. The BMI, muscle and BMR values are zeroed by getPercent when they exceed 100.
	 */
	public static HashMap<String, Object> getDatas(
			HashMap<String, Object> map, byte[] b) {
		String sequenceId = ParseData.getSequenceId(3, 9, b);
		double weight = ParseData.getData(9, 10, b);
		double bodyfat = ParseData.getData(11, 12, b);
		double bmi = ParseData.getData(13, 14, b);
		bmi = ParseData.getPercent(bmi);
		double visfat = ParseData.getData(15, 16, b);
		double calorie = ParseData.getData(17, 18, b);
		double muscle = ParseData.getData(19, 21, b);
		muscle = ParseData.getPercent(muscle);
		double water = ParseData.getData(22, 23, b);
		double bone = ParseData.getData(24, 25, b);
		double bmr = ParseData.getData(26, 27, b);
		bmr = ParseData.getPercent(bmr);
		int muscleLevel = ParseData.binaryToDecimal(b[28]);
		double protein = ParseData.getData(29, 30, b);
		int mode = ParseData.binaryToDecimal(b[31]);
		return map;
	}

	/**
	 * A byte 2 between 20 and 39 marks this packet as the stored first half. A later packet whose
	 * byte 0 is exactly one above the stored one is appended to it, and the state is cleared. For
	 * example, stored byte 0 = 1 and next byte 0 = 2 gives a 40-byte array. The store happens
	 * before the check, so a just-stored packet differs from itself by 0 and comes back unjoined.
	 */
	public static byte[] getDatas(byte[] b) {
		byte[] data = b;
		index1 = b[0];
		int n = b[2] / 20;
		if (index2 == -1) {
			index2 = index1;
		}
		if (n == 1) {
			mByte = data;
		}
		if (mByte != null) {
			if (b[0] - mByte[0] == 1) {
				L.i(JDBleConfig.class, "b[0] = " + b[0]);
				L.i(JDBleConfig.class, "mByte[0] = " + mByte[0]);
				data = ParseData.concat(mByte, b);
				resetParam(mByte);
			}
		}
		return data;
	}

	/**
	 * This clears all three static fields so the next frame starts fresh.
	 */
	private static void resetParam(byte[] b) {
		index1 = -1;
		index2 = -1;
		mByte = null;
	}
}
