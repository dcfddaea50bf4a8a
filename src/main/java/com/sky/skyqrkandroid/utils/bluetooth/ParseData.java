/*
 * Static helpers that turn raw scale bytes into numbers and strings and back, and build outgoing
 * fields. They also classify advertisement bytes into a device type and join split frames using
 * static state. binaryToDecimal, through byteToBit, gives each byte as an unsigned 0 to 255 value,
 * which getData, getSequenceId and the hex dumps build on.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import android.content.Context;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.utils.L;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class ParseData {
	/**
	 * This reassembly state is separate from the fields of the same names in JDBleConfig.
	 */
	private static int index1 = -1;
	private static int index2 = -1;
	private static byte[] mByte = null;

	/**
	 * Going through the bit string makes negative bytes unsigned, so (byte)0xAC gives "AC". The
	 * result is not padded, so 0x0A gives "A".
	 */
	public static String binaryToHex(byte b) {
		String bitStr = byteToBit(b);
		String hexStr = Integer.toHexString(Integer.parseInt(bitStr,2));
		return hexStr.toUpperCase();
	}

	/**
	 * This returns the byte as unsigned. For example, (byte)-1 gives 255.
	 */
	public static int binaryToDecimal(byte b) {
		String bitStr = byteToBit(b);
		int decimal = Integer.parseInt(bitStr, 2);
		return decimal;
	}

	/**
	 * 将一个byte转化为二进制表示的String
	 */
	public static String byteToBit(byte b) {
		// Bits come out most significant first. Masking each shift with 1 leaves only that bit,
		// even though the byte is sign-extended.
		return ""
				+ (int) ((b >> 7) & 0x1) + (int) ((b >> 6) & 0x1)
				+ (int) ((b >> 5) & 0x1) + (int) ((b >> 4) & 0x1)
				+ (int) ((b >> 3) & 0x1) + (int) ((b >> 2) & 0x1)
				+ (int) ((b >> 1) & 0x1) + (int) ((b >> 0) & 0x1);
	}

	/**
	 * 将一个二进制表示的字符串转化为byte
	 */
	public static byte bitToByte(String bString) {
		// This returns 0 for null or for any length other than 4 or 8. An 8-character string
		// starting with '1' maps to a negative value; for example, "11111111" gives 255 - 256 =
		// -1.
		byte result = 0;
		if (bString != null) {
			int len = bString.length();
			if (len == 4 || len == 8) {
				int re = 0;
				if (len == 8) {
					if (bString.charAt(0) == '0') {
						re = Integer.parseInt(bString, 2);
					} else {
						re = Integer.parseInt(bString, 2) - 256;
					}
				} else {
					re = Integer.parseInt(bString, 2);
				}
				result = (byte) re;
			}
		}
		return result;
	}

	/**
	 * Each pair of hex digits becomes one character, so "4142" gives "AB". An odd trailing digit
	 * is ignored, and a non-hex pair throws NumberFormatException.
	 */
	public static String convertHexToString(String hex) {
		StringBuilder sb = new StringBuilder();
		StringBuilder temp = new StringBuilder();
		// 每两位转换
		for (int i = 0; i < hex.length() - 1; i += 2) {
			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char) decimal);
			temp.append(decimal);
		}
		return sb.toString();
	}

	/**
	 * Null or empty input gives null. With an odd length the last character is ignored, so a
	 * one-character string gives an empty array. For example, "1e" gives {0x1E}.
	 */
	public static byte[] hexStringToBytes(String hexString) {
		if (hexString == null || hexString.equals("")) {
			return null;
		}
		hexString = hexString.toUpperCase();
		int length = hexString.length() / 2;
		char[] hexChars = hexString.toCharArray();
		byte[] d = new byte[length];
		for (int i = 0; i < length; i++) {
			int pos = i * 2;
			d[i] = (byte) (toByte(hexChars[pos]) << 4 | toByte(hexChars[pos + 1]));
		}
		return d;
	}

	private static byte toByte(char c) {
		byte b = (byte) "0123456789ABCDEF".indexOf(c);
		return b;
	}

	/**
	 * 2 maps to the female label and 1 to the male label; anything else returns null.
	 */
	public static String getSex(Context context, int sex) {
		String sex_str = null;
		if (sex == 2) {
			sex_str = context.getResources().getString(R.string.female);
		} else if (sex == 1) {
			sex_str = context.getResources().getString(R.string.male);
		}
		return sex_str;
	}

	/**
	 * The high byte is height/256 and the low byte is height%256, each passed through hex text.
	 * For example, 170 gives {0x00, 0xAA}.
	 */
	public static byte[] setHeight(int height) {
		byte[] b = {
				Byte.parseByte(Integer.toHexString(height / 256)),
				hexStringToBytes(Integer.toHexString(height
						% 256))[0] };
		return b;
	}

	/**
	 * The two bytes are read as one big-endian unsigned value, divided by 10 and rounded half up
	 * to one decimal. For example, 0x02 and 0x58 give 600, so 60.0.
	 */
	public static double getData(int index1, int index2, byte[] b) {
		int hight = binaryToDecimal(b[index1]) * 256;
		int low = binaryToDecimal(b[index2]);
		float result = hight + low;
		BigDecimal bg = new BigDecimal(result / 10).setScale(1,
				BigDecimal.ROUND_HALF_UP);
		double d = bg.doubleValue();
		return d;
	}

	/**
	 * 获取当前时间
	 * 
	 * @return time
	 */
	public static String getTime() {
		// This gives six digits of the local time of day.
		SimpleDateFormat formatter = new SimpleDateFormat("HHmmss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * 获取当前日期
	 * 
	 * @return date
	 */
	public static String getDate() {
		// This gives a six-digit local date with a two-digit year.
		SimpleDateFormat formatter = new SimpleDateFormat("yyMMdd");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		return str;
	}

	/**
	 * The result is a new array with first's bytes followed by second's; neither input is changed.
	 */
	public static byte[] concat(byte[] first, byte[] second) {
		byte[] result = Arrays.copyOf(first, first.length + second.length);
		System.arraycopy(second, 0, result, first.length, second.length);
		return result;
	}

	/**
	 * 
	 * @param i
	 *            起始位置
	 * @param j
	 *            终点位置
	 * @param b
	 *            字节数组
	 * @return sId 唯一序列号
	 */
	public static String getSequenceId(int i, int j, byte[] b) {
		// Bytes from i up to, but not including, j are each written as unsigned decimal, with
		// single digits padded to two. For example, 5 and 200 give "05200".
		L.i(ParseData.class, "getSequenceId");
		StringBuffer sBuffer = new StringBuffer();
		for (int k = i; k < j; k++) {
			String str = String.valueOf(binaryToDecimal(b[k]));
			str = addZero(str);
			sBuffer.append(str);
		}
		return sBuffer.toString();
	}

	/**
	 * Only one-character strings are padded. Empty and longer strings come back unchanged.
	 */
	public static String addZero(String str) {
		L.i(ParseData.class, "addZero");
		StringBuffer sBuffer = new StringBuffer();
		if (str.length() == 1) {
			sBuffer.append("0");
			sBuffer.append(str);
			str = sBuffer.toString();
		}
		return str;
	}

	/**
	 * With index 0, a byte 2 between 20 and 39 stores the packet. With index 3, a byte 4 of 2
	 * together with a byte 3 of 0 stores it. A later packet whose byte 0 is one above the stored
	 * packet's byte at index gets appended to it. Other index values never store a packet.
	 */
	public static byte[] getDatas(byte[] b, int index) {
		byte[] data = b;
		index1 = b[index];
		if (index2 == -1) {
			index2 = index1;
		}
		switch (index) {
		case 0:
			int n = b[2] / 20;
			if (n == 1) {
				mByte = data;
			}
			break;
		case 3:
			switch (b[4]) {
			case 2:
				if (b[3] == 0) {
					mByte = data;
				}
				break;
			}
			break;
		}
		if (mByte != null) {
			if (b[0] - mByte[index] == 1) {
				data = ParseData.concat(mByte, b);
				resetParam(mByte);
				mByte = null;
			}
		}
		return data;
	}

	private static void resetParam(byte[] b) {
		index1 = -1;
		index2 = -1;
	}

	/**
	 * Values above 100 become 0 and all others pass through; for example, 101.5 gives 0.
	 */
	public static double getPercent(double d) {
		if (d > 100) {
			d = 0;
		}
		return d;
	}

	/**
	 * UTF-8 is a standard charset on Java, so the catch, which leaves null, is not expected to
	 * run.
	 */
	public static String decodeCharaData(byte[] value) {
		String data = null;
		try {
			data = new String(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return data;
	}

	/**
	 * When start < end, bytes are dumped forward from start up to end. Otherwise they are dumped
	 * backward from start-1 down to end+1. Each byte becomes two uppercase hex digits.
	 */
	public static String getAicareBroadcastDatas(int start, int end, byte[] b) {
		StringBuffer sBuffer = new StringBuffer();
		String str;
		if (start < end) {
			for (int i = start; i < end; i++) {
				str = binaryToHex(b[i]);
				str = addZero(str);
				sBuffer.append(str);
			}
		} else {
			for (int i = start - 1; i > end; i--) {
				str = binaryToHex(b[i]);
				str = addZero(str);
				sBuffer.append(str);
			}
		}
		return sBuffer.toString();
	}

	/**
	 * The forward dump is searched for the fixed marker "0BFF2608AC", and the byte after it
	 * chooses the type: 00 to 03 give 1 to 4 and FF gives 5. "A801" anywhere in the forward dump
	 * also gives 3 when the marker is present. Without the marker, a reversed dump (which skips
	 * byte 0) containing "D618" gives -1. Otherwise the result is 0.
	 */
	public static int getDeviceType(byte[] b) {
		int deviceType = 0;
		String aicareInfo = getAicareBroadcastDatas(0, b.length, b);
		String jdInfo = getAicareBroadcastDatas(b.length, 0, b);
		L.i("20150428", "aicare device info = " + aicareInfo);
		if (aicareInfo.contains("0BFF2608AC")) {
			if (aicareInfo.contains("0BFF2608AC00")) {
				deviceType = 1;
			} else if (aicareInfo.contains("0BFF2608AC01")) {
				deviceType = 2;
			} else if (aicareInfo.contains("0BFF2608AC02")
					|| aicareInfo.contains("A801")) {
				deviceType = 3;
			} else if (aicareInfo.contains("0BFF2608AC03")) {
				deviceType = 4;
			} else if (aicareInfo.contains("0BFF2608ACFF")) {
				deviceType = 5;
			}
		} else if (jdInfo.contains("D618")) {
			deviceType = -1;
		}
		return deviceType;
	}

	/**
	 * No 0xAC byte gives -1. A single one is returned without checking the bytes before it.
	 * Several are passed on to queryAicareTagIndex.
	 */
	public static int getAicareTagIndex(byte[] b) {
		List<Integer> indexList = new ArrayList<Integer>();
		for (int i = 0; i < b.length; i++) {
			if (b[i] == (byte) 0xAC) {
				indexList.add(i);
			}
		}
		int tagIndex = -1;
		if (indexList.size() == 0) {
			return tagIndex;
		} else if (indexList.size() == 1) {
			return indexList.get(0);
		} else {
			return queryAicareTagIndex(indexList, b);
		}
	}

	/**
	 * This returns the first listed index of 4 or more whose four preceding bytes are 0x0B, 0xFF,
	 * 0x26 and 0x08, or -1 if none matches.
	 */
	public static int queryAicareTagIndex(List<Integer> list, byte[] b) {
		int tagIndex = -1;
		for (int i : list) {
			if (i < 4) {

			} else {
				if (b[i - 1] == (byte) 0x08 && b[i - 2] == (byte) 0x26
						&& b[i - 3] == (byte) 0xFF && b[i - 4] == (byte) 0x0B) {
					tagIndex = i;
					break;
				}
			}
		}
		return tagIndex;
	}
}
