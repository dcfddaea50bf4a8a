/*
 * Unit-tests the scale protocol parsers and the body-data rating rules without any device. Frames
 * built in the test are fed to the parsers, and each weight, fat rate, BMR, sex, age or height
 * must come out of the bytes that carry it. The weight rating is checked just inside and outside
 * each band edge, where every edge is a multiple of a reference weight for the sex and height. The
 * rater also records its last weight rating in shared preferences, which is checked after the last
 * call.
 */
package com.sky.skyqrkandroid.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sky.skyqrkandroid.ui.healthstore.home.Fragment.HanldBodyData;
import com.sky.skyqrkandroid.utils.bluetooth.AicareBleConfig;
import com.sky.skyqrkandroid.utils.bluetooth.AicareWei;
import com.sky.skyqrkandroid.utils.bluetooth.BodyFatData;
import com.sky.skyqrkandroid.utils.bluetooth.BodyUser;
import com.sky.skyqrkandroid.utils.bluetooth.JDBleConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class BodyRulesTest {

	/**
	 * Builds an 8-byte frame: header 0xAC, 2, five payload bytes and a checksum.
	 */
	private static byte[] frame(int b2, int b3, int b4, int b5, int b6) {
		byte[] f = {(byte) 0xAC, 2, (byte) b2, (byte) b3, (byte) b4, (byte) b5, (byte) b6, 0};
		// The checksum is the low byte of the sum of bytes 2 to 6; for (0x02, 0xD5, 0, 0, 0xCA)
		// that is 417 = 0x1A1, kept as 0xA1. Byte overflow drops the carry the same way.
		f[7] = (byte) (f[2] + f[3] + f[4] + f[5] + f[6]);
		return f;
	}

	@Test
	public void protocolFramesParseIntoValues() {
		// Bytes 2 and 3 carry 0x02D5 = 725 tenths, or 72.5 kg.
		assertEquals(72.5, (Double) AicareBleConfig.parseDataType(frame(0x02, 0xD5, 0, 0, 0xCA)).get("stable"), 0);
		// Only byte 6 differs from the frame above, and it decides whether the weight is reported
		// under "stable" or "change".
		assertEquals(72.5, (Double) AicareBleConfig.parseDataType(frame(0x02, 0xD5, 0, 0, 0xCE)).get("change"), 0);
		// 0x0109 = 265 tenths gives a fat rate of 26.5.
		assertEquals(26.5, (Double) AicareBleConfig.parseDataType(frame(0xFE, 0x02, 0x01, 0x09, 0xCB)).get("bfr"), 0);
		assertEquals("over", AicareBleConfig.parseDataType(frame(0xFE, 0xFC, 0, 0, 0xCB)).get("over"));
		// checkData accepts a frame whose checksum matches; raising the checksum by one makes it
		// fail.
		assertTrue(AicareBleConfig.checkData(frame(0xFE, 0x02, 0x01, 0x09, 0xCB)));
		byte[] bad = frame(0xFE, 0x02, 0x01, 0x09, 0xCB);
		bad[7]++;
		assertFalse(AicareBleConfig.checkData(bad));

		// a joined 40-byte history record: weight 70.0, bfr 20.0, bmr 1600, sex 2, age 30, height 160
		byte[] r = new byte[40];
		// Bytes 0 to 4 and 20 form the record's header; the value fields follow.
		r[0] = (byte) 0xAC; r[1] = 2; r[2] = (byte) 0xFF; r[4] = 2; r[20] = 1;
		// Weight 0x02BC = 700 tenths, fat rate 0x00C8 = 200 tenths and BMR 0x0640 = 1600, each
		// high byte first.
		r[12] = 0x02; r[13] = (byte) 0xBC; r[16] = 0x00; r[17] = (byte) 0xC8; r[25] = 0x06; r[26] = 0x40;
		// (byte) 160 is stored as -96; the height check below passes only if the parser reads this
		// byte unsigned.
		r[35] = 2; r[36] = 30; r[37] = (byte) 160;
		// The full record is returned under "aicare_fat" as a BodyFatData.
		BodyFatData d = (BodyFatData) AicareBleConfig.getHistroyData(r).get("aicare_fat");
		assertEquals(70.0, d.getWeight(), 0);
		assertEquals(20.0, d.getBfr(), 0);
		assertEquals(1600.0, d.getBmr(), 0);
		assertEquals(2, d.getSex());
		assertEquals(30, d.getAge1());
		assertEquals(160f, d.getHeight(), 0);

		// a weight-only history packet (b[3] 0, first pack): weight 70.0
		byte[] w = new byte[20];
		// The weight sits at bytes 13 and 14 here, 0x02BC = 70.0, and the packet is returned under
		// "aicare_wei".
		w[0] = (byte) 0xAC; w[2] = (byte) 0xFF; w[4] = 1; w[13] = 0x02; w[14] = (byte) 0xBC;
		assertEquals(70.0, ((AicareWei) AicareBleConfig.getHistroyData(w).get("aicare_wei")).getWei(), 0);

		// the JD scale's user sync carries the user's id as one byte
		BodyUser user = new BodyUser(12, "", 1, 30, "", null, 170, 70, 0, 0, 0, "", "", 0, 0, 0, 0);
		// Index 3 of the sync bytes must hold the user's id, 12.
		assertEquals(12, JDBleConfig.initByteArray(1, user)[3]);
	}

	/**
	 * A record with only sex, weight, height and an age of 30 set; everything else is zero, so
	 * only the fields the weight rating reads matter.
	 */
	private static BodyFatData body(int sex, double weight, float height) {
		return new BodyFatData("", weight, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, sex, 30, height, 0);
	}

	@Test
	public void weightRatingsChangeAtTheirBoundaries() {
		// The rater writes to the application's shared preferences, which the last weight check
		// below reads.
		HanldBodyData h = new HanldBodyData(RuntimeEnvironment.getApplication());
		// male 170 cm: reference 63 kg, 标准 above 56.7 up to 69.3, 偏重 up to 75.6
		assertEquals("标准", h.handleWeight(body(1, 69.3, 170)));
		// 69.3 is 1.1 x 63, the top of 标准; 69.4 moves to 偏重.
		assertEquals("偏重", h.handleWeight(body(1, 69.4, 170)));
		// 75.6 is 1.2 x 63, still 偏重; 75.7 is 肥胖.
		assertEquals("偏重", h.handleWeight(body(1, 75.6, 170)));
		assertEquals("肥胖", h.handleWeight(body(1, 75.7, 170)));
		// 56.7 is 0.9 x 63, so 56.6 falls below 标准 into 偏瘦.
		assertEquals("偏瘦", h.handleWeight(body(1, 56.6, 170)));
		// male 175 cm: reference 67.5 kg, 消瘦 up to 54 itself
		assertEquals("消瘦", h.handleWeight(body(1, 54.0, 175)));
		// female 160 cm: reference 50.6 kg, 标准 up to 55.66
		assertEquals("标准", h.handleWeight(body(2, 55.6, 160)));
		// 55.66 is 1.1 x 50.6, so 55.6 is 标准 and 55.7 is 偏重.
		assertEquals("偏重", h.handleWeight(body(2, 55.7, 160)));
		// The last rating, 偏重, leaves weightcode at 1 in the "handleData" preferences.
		assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("handleData", 0).getInt("weightcode", -1) + "");
		// visceral fat: 14 and above, past 30 too, is 高
		assertEquals("高", h.handleUvi(new BodyFatData("", 70, 0, 0, 0, 31, 0, 0, 0, 0, 0, 0, 1, 1, 30, 170, 0)));
	}
}
