/*
 * Builds and decodes the 8-byte frames exchanged with a Bluetooth weight and body-fat scale.
 * initByteArray assembles an outbound command: FLAG in byte 0, device type in byte 1, a command
 * and its payload in bytes 2 to 6, and a checksum from getByte7 in byte 7. checkData recomputes
 * that checksum on a received frame. parseDataType dispatches a received frame on byte 6 to
 * getData, getDeviceStatus or getHistoryStatus, and each returns a HashMap keyed by the string
 * constants declared here, left empty when a code is not recognised. Longer history packets go
 * through getHistroyData, whose packet classification keeps state in the static preByte between
 * calls.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import com.sky.skyqrkandroid.utils.L;

import java.util.HashMap;

/**
 *蓝牙数据解析类
 */
public class AicareBleConfig {
// -----------------------------体重/脂肪秤蓝牙指令(下至硬件)--------------
	
	public  final static byte FLAG=-84;	//固定标志
	
	public final static byte  DEVICE_UNKNOW= -1;//未知类型秤
	public final static byte  DEVICE_WEI=0;//无温度体重秤
	public final static byte  DEVICE_WEI_TMP=1;//带有温度体重秤
	public final static byte  DEVICE_FAT=2;//无温度脂肪秤
	public final static byte 	DEVICE_FAT_TMP=3;//带有温度脂肪秤
	
	
	/**
	 * Several codes share a value: ADC equals SYNC_DATE (-3), RECEIVE_OVER equals SYNC_TIME (-4)
	 * and HISTORY_CMD equals DEVICE_UNKNOW (-1), so byte 2 alone does not identify a command; the
	 * category in byte 6 decides how the frame is read.
	 */
	public final static byte  SYNC_USER_ID=-6;//同步用户id
	public final static byte  SYNC_USER_INFO=-5;//同步用户信息
	public final static byte  SYNC_DATE=-3;//同步日期
	public final static byte  SYNC_TIME=-4;//同步时间
	public final static byte  FAT_DATA_OR_SETTING=-2;//脂肪数据设置
	public final static byte  ADC=-3;	//读取ADC 
	public final static byte  GET_HISTORY_DATA=-49;	//读取历史数据
	public final static byte  HISTORY_CMD=-1;	//读取历史数据
	/**
	 * These category codes are the values parseDataType looks for in byte 6 of a received frame.
	 */
	public final static byte  DATA=-53;	//解析数据指令
	public final static byte  SETTING=-52;//设置
	public final static byte  WEI_STA=-54;//称重状态
	public final static byte  WEI_CHANGE=-50;	//重量改变
	public final static byte  RECEIVE_OVER=-4;	//数据接收完毕
	
	//-----------------------------体重/脂肪秤蓝牙指令(上传)----------------
	
	//设置命令类型
	public final  static String change="change";
	public final  static String mcu_date="mcu_date";
	public final  static String mcu_time="mcu_time";
	public final  static String user_id="user_id";
	//adc类型
	public final  static String adc="adc";
	public final  static String adc_error="adc_error";
	public final  static String adc_measured_ing="adc_measured_ing";
	//稳定重量
	public final  static String stable="stable";
	//脂肪数据类型
	public final  static String wei="wei";
	public final  static String bmi="bmi";	
	public final  static String bfr="bfr";
	public final  static String sfr="sfr";
	public final  static String uvi="uvi";
	public final  static String rom="rom";
	public final  static String bmr="bmr";
	public final  static String bm="bm";
	public final  static String vwc="vwc";
	public final static String age="age";
	public final static String pp="pp";
	public final static String data_error="data_error";
	public final static String data_measured_ing="data_measured_ing";
	public final static String data_start_send="data_start_send";
	public final static String over="over";
	//状态
	public final static String weighing_ok="weighing_ok";
	public final static String low_power="low_power";
	public final static String low_voltage="low_voltage";
	public final static String weighing_error="weighing_error";
	public final static String weighing_timeout="weighing_timeout";
	public final static String weighing_unstabale="weighing_unstabale";
	//单位切换
	public final static String change_unit_success="change_unit_success";
	public final static String change_unit_failed="change_unit_failed";
	//时间日期设置
	public final static String set_time_success="set_time_success";
	public final static String set_time_failed="set_time_failed";
	public final static String set_user_success="set_user_success";
	public final static String set_user_failed="set_user_failed";
	//历史数据
	public final static String history_data_send_over="history_data_send_over";
	public final static String history_data_start_send="history_data_start_send";
	public final static String no_aicare_datas="no_aicare_datas";
	public final static String no_aicare_wei_and_adc="no_aicare_wei_and_adc";
	public final static String no_aicare_fat_data="no_aicare_fat_data";
	public final static String aicare_wei="aicare_wei";
	public final static String aicare_fat="aicare_fat";
	public final static String temp="temp";


	
	/**
	 * Builds one frame for type 0 to 8. Types 0 and 1 call methods on users, so users must not be
	 * null for them, while the other types never touch it. A type outside 0 to 8 gives a frame
	 * with only bytes 0 and 1 and the checksum set.
	 */
	public static byte[] initByteArray(int type,BodyUser users,int unit_type,byte device_type){
		L.i(AicareBleConfig.class, "initByteArray");
		if(users!=null)
			L.i(AicareBleConfig.class, "users = "+users.toString());
		
		
		// Bytes that no case sets stay at the array's default 0 and are summed into the checksum
		// as 0.
		byte [] b=new byte[8];
		
		b[0]=AicareBleConfig.FLAG;
		b[1]= (byte) device_type;
		
		// Both strings are read for every type. Cases 2 and 3 parse three two-character slices
		// from one of them, so each must hold at least six digits, or substring or Integer.valueOf
		// throws.
		String time=ParseData.getTime();
		String date=ParseData.getDate();
		
		switch(type){
		case 0:
			//同步用户ID
			b[2]=AicareBleConfig.SYNC_USER_ID;
			// Only the low 8 bits of the id survive the cast, e.g. id 300 is sent as 44.
			b[3]=(byte) users.getId();
			b[6]=AicareBleConfig.SETTING;
			break;
		case 1:
			//同步用户信息
			b[2]=AicareBleConfig.SYNC_USER_INFO;
			b[3]=(byte) users.getSex();
			b[4]=(byte) users.getAge();
			// Height is narrowed through int to a byte, so any fraction is dropped and 175 is
			// stored as -81, which has the bit pattern 0xAF.
			b[5]=(byte) (int) users.getHeight();
			b[6]=AicareBleConfig.SETTING;
			break;
		case 2:
			//同步日期
			b[2]=AicareBleConfig.SYNC_DATE;
			b[3]=Integer.valueOf(date.substring(0, 2)).byteValue();
			b[4]=Integer.valueOf(date.substring(2, 4)).byteValue();
			b[5]=Integer.valueOf(date.substring(4, 6)).byteValue();
			b[6]=AicareBleConfig.SETTING;
			break;
		case 3:
			//同步时间
			b[2]=AicareBleConfig.SYNC_TIME;
			b[3]=Integer.valueOf(time.substring(0, 2)).byteValue();
			b[4]=Integer.valueOf(time.substring(2, 4)).byteValue();
			b[5]=Integer.valueOf(time.substring(4, 6)).byteValue();
			b[6]=AicareBleConfig.SETTING;
			break;
		case 4:
			//设置脂肪秤测量单位
			b[2]=AicareBleConfig.FAT_DATA_OR_SETTING;
			// 0x06 in byte 3 is the same sub-code that getDeviceStatus passes to
			// getChangeUnitStatus when the scale replies to a unit change.
			b[3]=0x06;
			byte cmd=changeUnitCmd(unit_type);
			// An unknown unit leaves byte 4 at its default 0.
			if(cmd!=-1){
				b[4]=cmd;
			}
			b[6]=AicareBleConfig.SETTING;
			break;
		case 5:
			//读取历史数据
			b[2]=AicareBleConfig.HISTORY_CMD;
			b[6]=AicareBleConfig.GET_HISTORY_DATA;
			break;
		case 6:
			//阻抗发送开始
			b[2]=AicareBleConfig.ADC;
			b[3]=0x02;
			b[4]=0x00;
			b[5]=0x00;
			b[6]=AicareBleConfig.GET_HISTORY_DATA;
			break;
		case 7:
			//阻抗发送结束
			b[2]=AicareBleConfig.ADC;
			b[6]=AicareBleConfig.GET_HISTORY_DATA;
			break;
		case 8:
			//接收指令
			b[2]=AicareBleConfig.ADC;
			b[3]=0x03;
			b[6]=AicareBleConfig.GET_HISTORY_DATA;
			break;
		default:
			break;
		}
		
		
		
		// The checksum must come last, once bytes 2 to 6 are final. Type 5 gives -1 + 0 + 0 + 0 +
		// -49 = -50, which is masked to 206 and stored as byte -50.
		b[7]=getByte7(b);
		for(int i=0;i<b.length;i++){
			L.i(AicareBleConfig.class, "b["+i+"] = "+ParseData.binaryToHex(b[i]));
		}
		return b;
	}
	
	/**
	 * 将单位类型(0-3)转换为指令字节,未知类型返回-1
	 * @param type
	 * @return
	 */
	public static byte changeUnitCmd(int type){
		L.i(AicareBleConfig.class, "changeUnitCmd");

		byte b=-1;
		switch(type){
		case 0:
			b=0;
			break;
		case 1:
			b=1;
			break;
		case 2:
			b=2;
			break;
		case 3:
			b=3;
			break;
		default:
			break;
		}
		
		return  b;
	}
	
	
	/**
	 * 获取b[7]的值
	 * @param b
	 * @return
	 */
	public static byte getByte7(byte [] b){
		L.i(AicareBleConfig.class, "getByte7");
		// The method returns -1 when byte 0 is not FLAG. It reads bytes 0 to 6, so b needs at
		// least 7 bytes or indexing throws.
		byte byt=-1;
		if(b[0]==AicareBleConfig.FLAG){
			int total=0;
			// Bytes are added as signed values, so the total may be negative, and the 0xFF mask
			// keeps its low 8 bits: a total of -55 becomes 201, which casts back to byte -55.
			for(int i=2;i<7;i++){
				total=total+b[i];
			}
			int lastTwoByte=total&0xFF;
			byt=(byte) lastTwoByte;
		}
		return byt;
	}
	
	/**
	 * 核检字节
	 * @param b
	 * @return -true/false
	 */
	public static boolean checkData(byte[] b){
		L.i(AicareBleConfig.class, "2------------checkData");
		boolean flag=false;
		// A frame without FLAG in byte 0 fails at once. Otherwise the sum is the same one getByte7
		// computes, and b must hold at least 8 bytes.
		if(b[0]==AicareBleConfig.FLAG){
			int total=0;
			for(int i=2;i<7;i++){
				total=total+b[i];
			}
			int lastTwoByte=total&0xFF;
			L.i(AicareBleConfig.class, "result = "+lastTwoByte);
			L.i(AicareBleConfig.class, "b[7] = "+ParseData.binaryToDecimal(b[7]));
			// lastTwoByte always lies between 0 and 255, so the test passes only when
			// binaryToDecimal(b[7]) returns that same value.
			if(lastTwoByte==ParseData.binaryToDecimal(b[7]))
				flag=true;
			else
				flag=false;
		}
		
		return flag;
		
	}
	
	/**
	 * 解析数据类型
	 * @param b
	 * @return map
	 */
	public static HashMap<String, Object> parseDataType(byte[] b){
		L.i(AicareBleConfig.class, "parseDataType");
		HashMap<String,Object> map=new HashMap<String, Object>();
		// A value in byte 6 that matches no case returns the empty map created above, so callers
		// get an empty map and never null.
		switch(b[6]){
		case AicareBleConfig.DATA:
			L.i(AicareBleConfig.class, "DATA");
			map=getData(b);
			break;
		case AicareBleConfig.SETTING:
			L.i(AicareBleConfig.class, "SETTING");
			map=getDeviceStatus(b);
			break;
		case AicareBleConfig.GET_HISTORY_DATA:
			//读取历史数据
			L.i(AicareBleConfig.class, "GET_HISTORY_DATA");
			// A history-category frame is decoded only when byte 2 is FAT_DATA_OR_SETTING (-2);
			// any other byte 2, such as the -1 history command, leaves the map empty.
			if(b[2]==AicareBleConfig.FAT_DATA_OR_SETTING){
			//发送状态
			map=getHistoryStatus(b);}
			break;
		case AicareBleConfig.WEI_STA:
			//秤返回的称重状态
			L.i(AicareBleConfig.class, "WEI_STA");
			// The stable weight and the changing weight are both read from bytes 2 and 3 through
			// ParseData.getData.
			map.put(AicareBleConfig.stable, ParseData.getData(2, 3, b));
			break;
		case AicareBleConfig.WEI_CHANGE:
			//秤返回的重量改变
			L.i(AicareBleConfig.class, "WEI_CHANGE");
			map.put(AicareBleConfig.change, ParseData.getData(2, 3, b));
			break;
		default:
			break;
		
			
		}
		
		
		return map;
		
	}
	
	/**
	 * 获取data解析数据
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getData(byte[] b){
		
		L.i(AicareBleConfig.class, "3----------------getData");
		HashMap<String, Object> map=new HashMap<String, Object>();
		// Incoming sub-codes in byte 2 are -6 for time, -5 for date, -3 for impedance, -2 for a
		// body-fat value and -4 for the user id; any other value gives an empty map.
		switch(b[2]){
		case -6:
			//时间
			map=getDateOrTime(1, mcu_time, b);
			break;
		case -5:
			//日期
			map=getDateOrTime(0, mcu_date, b);
			break;
		case AicareBleConfig.ADC:
			//阻抗
			map=getADC(b);
			break;
		case AicareBleConfig.FAT_DATA_OR_SETTING:
			//体脂数据
			map=getBodyFatData(b);
			break;
		case -4:
			//用户id
			map=getUserId(b);
			break;
		default:
			
			break;
		}
		
		
		return map;
	}
	
	/**
	 * 同步ID
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getUserId(byte[] b){
		
		L.i(AicareBleConfig.class, "getUserId");
		
		HashMap<String, Object> map=new HashMap<String, Object>();
		// 0x7f (127) in byte 3 means the scale found no matching user. Any other value is stored
		// as text with the prefix "user_id ".
		if(b[3]==0x7f){
			map.put(user_id, "no matching user");
		}else{
			map.put(user_id, "user_id "+String.valueOf(ParseData.binaryToDecimal(b[3])));
		}
		return map;
	}
	
	/**
	 * 同步日期或者时间
	 * @param type
	 * @param map
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getDateOrTime(int type,String map,byte[] b){
		
		L.i(AicareBleConfig.class, "getDateOrTime");
		
		HashMap<String, Object> mMap=new HashMap<String, Object>();
		StringBuffer sBuffer=new StringBuffer();
		
		// Bytes 3, 4 and 5 feed the three fields in that order, for a date and for a time alike.
		String sYear=String.valueOf(ParseData.binaryToDecimal(b[3]));
		String sMin=String.valueOf(ParseData.binaryToDecimal(b[4]));
		String sSec=String.valueOf(ParseData.binaryToDecimal(b[5]));
		
		// Type 0 formats as a-b-c and type 1 as a:b:c; any other type returns an empty map. The
		// value repeats the key name before the text.
		switch(type){
		case 0:
			//获取日期
			sBuffer.append(ParseData.addZero(sYear));
			sBuffer.append("-");
			sBuffer.append(ParseData.addZero(sMin));
			sBuffer.append("-");
			sBuffer.append(ParseData.addZero(sSec));
			L.i(AicareBleConfig.class, "sBuffer.toString() = "+sBuffer.toString());
			
			mMap.put(AicareBleConfig.mcu_date, AicareBleConfig.mcu_date+" "+sBuffer.toString());
			break;
		case 1:
			//获取时间
			sBuffer.append(ParseData.addZero(sYear));
			sBuffer.append(":");
			sBuffer.append(ParseData.addZero(sMin));
			sBuffer.append(":");
			sBuffer.append(ParseData.addZero(sSec));
			
			L.i(AicareBleConfig.class, "sBuffer.toString() = "+sBuffer.toString());
			
			mMap.put(AicareBleConfig.mcu_time, AicareBleConfig.mcu_time+" "+sBuffer.toString());
			break;
		
		}
		return mMap;
	}
	
	/**
	 * 阻抗状态
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getADC(byte[] b){
		
		
		L.i(AicareBleConfig.class, "-----------------getADC");
		
		HashMap<String, Object> map=new HashMap<String, Object>();
		
		// Byte 3 selects the impedance state: 0 while measuring, 1 when a value is ready, -1
		// (0xFF) on failure. Any other value returns an empty map.
		switch(b[3]){
		case 0x00:
			//阻抗测量中
			map.put(adc_measured_ing, adc_measured_ing);
			break;
		case 0x01:
			//接阻抗值
			map.put(adc, ParseData.getData(4, 5, b)*10.0);
			break;
		case -1:
			//阻抗测量失败
			map.put(adc_error, adc_error);
			break;
		
		}
		
		return map;
		
	}
	
	/**
	 * 获取体脂数据
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getBodyFatData(byte[] b){
		L.i(AicareBleConfig.class, "4-----------------getBodyFatData");
		
		HashMap<String, Object> map=new HashMap<String, Object>();
		
		// Codes 0x00 to 0x0a each pick one measurement, read from bytes 4 and 5 and keyed by its
		// constant. Negative codes mark the start (-3), the end (-4), measuring in progress (-2)
		// and failure (-1), and unknown codes give an empty map.
		switch(b[3]){//fat_data_type
		case 0x00:
			//重量
			map.put(wei, ParseData.getData(4, 5, b));
			break;
		case 0x01:
			//bmi
			map.put(bmi, ParseData.getData(4, 5, b));
			break;
		case 0x02:
			//bfr
			map.put(bfr, ParseData.getData(4, 5, b));
			break;
		case 0x03:
			//sfr
			map.put(sfr, ParseData.getData(4, 5, b));
			break;
		case 0x04:
			//uvi
			map.put(uvi, ParseData.getData(4, 5, b));
			break;
		case 0x05:
			//rom
			map.put(rom, ParseData.getData(4, 5, b));
			break;
		case 0x06:
			//bmr
			map.put(bmr, ParseData.getData(4, 5, b));
			break;
		case 0x07:
			//bm
			map.put(bm, ParseData.getData(4, 5, b));
			break;
		case 0x08:
			//vwc
			map.put(vwc, ParseData.getData(4, 5, b));
			break;
		case 0x09:
			//age
			map.put(age, ParseData.getData(4, 5, b));
			break;
		case 0x0a:
			//pp
			map.put(pp, ParseData.getData(4, 5, b));
			break;
		case -3:
			//体脂数据发送开始标志
			map.put(data_start_send, data_start_send);
			break;
		case -4:
			//体脂数据发送结束标志
			map.put(over, over);
			break;
		case -2:
			//体脂测量中
			map.put(data_measured_ing, data_measured_ing);
			break;
		case -1:
			//体脂数据测量失败
			map.put(data_error, data_error);
			break;
		
		}
		return map;
	}
	
	/**
	 * 获取设备状态
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getDeviceStatus(byte[] b){
		
		L.i(AicareBleConfig.class, "-----------------getDeviceStatus");
		
		HashMap<String, Object> map=new HashMap<String, Object>();
		
		// Byte 3 codes 0x00 to 0x0a map to statuses. Code 0x06 replaces the map with the
		// unit-change result read from byte 4, so an unexpected byte 4 there yields an empty map.
		switch(b[3]){
		case 0x00:
			//称重完成
			map.put(weighing_ok, weighing_ok);
			break;
		case 0x01:
			//秤电量过低
			map.put(low_power, low_power);
			break;
		case 0x02:
			//秤电压过低
			map.put(low_voltage, low_voltage);
			break;
		case 0x03:
			//称重失败
			map.put(weighing_error, weighing_error);
			break;
		case 0x04:
			//测量超时
			map.put(weighing_timeout, weighing_timeout);
			break;
		case 0x05:
			//称重不稳定
			map.put(weighing_unstabale, weighing_unstabale);
			break;
		case 0x06:
			//体脂秤单位切换状态
			map=getChangeUnitStatus(b);
			break;
		case 0x07:
			//时间同步成功
			map.put(set_time_success, set_time_success);
			break;
		case 0x08:
			//时间同步失败
			map.put(set_time_failed, set_time_failed);
			break;
		case 0x09:
			//用户ID同步成功
			map.put(set_user_success, set_user_success);
			break;
		case 0x0a:
			//用户ID同步失败
			map.put(set_user_failed, set_user_failed);
			break;
		}
		return map;
	}
	
	/**
	 * 获取切换单位状态
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getChangeUnitStatus(byte[] b){
		
		L.i(AicareBleConfig.class, "-----------------getChangeUnitStatus");
		
		HashMap<String, Object> map=new HashMap<String, Object>();
		// Byte 4 is -2 for success and -1 for failure; anything else returns an empty map.
		switch(b[4]){
		case -2:
			//切换成功
			map.put(change_unit_success, change_unit_success);
			break;
		case -1:
			//切换失败
			map.put(change_unit_failed, change_unit_failed);
			break;
		}
		return map;
	}
	
	
	
	
	//---------------------脂肪体重秤上报历史数据解析--------------
	private static byte [] preByte=null;
	
	/**
	 * 判断数据是否是历史数据
	 * @param b
	 * @return
	 */
	public static boolean isHistoryData(byte[]b){
		// The answer depends on the previous call through the static preByte, which every caller
		// shares, so packets have to arrive here in the order they were received.
		boolean flag=false;
		L.i(AicareBleConfig.class, "isHistoryData");
		//首包(FLAG且历史指令)或末包(首字节为1)且长度超过8字节时，记录为上一包
		if(((b[0]==AicareBleConfig.FLAG 
				&& b[2]==AicareBleConfig.HISTORY_CMD) || b[0]==1) && b.length>8){
			// The packet is kept so that a following packet that fails the test above can be
			// matched against it.
			preByte=b;
			flag=true;
			
		}else if(preByte!=null){
			// A packet that fails the first test, such as one of 8 bytes or fewer, counts only if
			// it starts with 1 and the stored packet had FLAG, the history command and 0 in byte
			// 3. A 20-byte packet of FLAG, -1 and 0 followed by an 8-byte packet starting with 1
			// returns true both times. The stored packet is cleared on either result.
			if(preByte[0]==AicareBleConfig.FLAG 
					&& preByte[2]==AicareBleConfig.HISTORY_CMD &&
							preByte[3]==0x00 && b[0]==1){
				preByte=null;
				flag=true;
			}else{
				preByte=null;
				flag=false;
			}
		}else{
			preByte=null;
			flag=false;
		}
		
		
		return flag;
	}
	
	/**
	 * 获取该数据是第几包历史数据,
	 * 首包(即FLAG字段是-84)和末包(即FLAG字段是1)
	 * @param b
	 * @return -1代表无历史数据或者数据非法，1代表第一包，2代表第二包
	 */
	public static int getDataPackNumber(byte[] b){
		L.i(AicareBleConfig.class, "getDataPackNumber");
		int num=-1;
		// isHistoryData changes preByte, so calling it on the same packet beforehand can change
		// this result. A short packet starting with 1 clears the state on the first call and then
		// fails on the second.
		if(isHistoryData(b)){
			// Byte 4 carries the packet number. Any value other than 1 or 2 returns -1 even for a
			// history packet.
			switch(b[4]){
			case 1:
				//第一包数据
				num=1;
				break;
			case 2:
				//第二包数据
				num=2;
				break;
			}
		}
		
		
		return num;
		
	}
	
	/**
	 * 解析历史数据
	 * @param b
	 * @return map中的value有体重和体脂数据两种，key值为aicare_wei和aicare_fat
	 */
	public static HashMap<String, Object> getHistroyData(byte[] b){
		L.i(AicareBleConfig.class, "getHistroyData");
		HashMap<String, Object> map=new HashMap<String, Object>();
		// Packet 1 is decoded as weight only when byte 3 is 0x00. Packet 2 is always decoded as
		// body fat, and anything else gives an empty map.
		switch(getDataPackNumber(b)){
		case 1:
			//第一包
			switch(b[3]){
			
			case 0x00:
				//体重数据
				map=getHistoryWeiData(b);
				break;
			}
			break;
		case 2:
			//第二包
			//体脂数据
			map=getHistoryFatData(b);
			break;
		
		}
		return map;
		
	}
	
	/**
	 * 获取秤的历史体重数据
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getHistoryWeiData(byte[]b){
		
	
			
			L.i(AicareBleConfig.class, "getHistoryWeiData");
			HashMap<String, Object> map=new HashMap<String, Object>();
			
			// getSequenceId(7, 13) gives the timestamp, bytes 13 and 14 the weight, bytes 15 and
			// 16 the temperature, bytes 17 and 18 the impedance and byte 19 the user number. The
			// packet must have at least 20 bytes or indexing throws.
			String time=ParseData.getSequenceId(7, 13, b);
			double weight=ParseData.getData(13, 14, b);
			
			// Temperature goes through getTemp because byte 15 mixes a sign flag with the upper
			// bits of the value.
			double tmp=getTemp(15, 16, b);
			double adc=ParseData.getData(17, 18, b);
			
			int user_id=ParseData.binaryToDecimal(b[19]);
			
			AicareWei aicareWei=new AicareWei(time, weight, tmp, adc, user_id);
		
			map.put(AicareBleConfig.aicare_wei, aicareWei);
			L.i(AicareBleConfig.class, aicareWei.toString());
			return map;
		
		
	}
	
	/**
	 * 获取秤的历史体脂数据
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getHistoryFatData(byte[]b){
		
		
			
			L.i(AicareBleConfig.class, "getHistoryFatData");
			L.i(AicareBleConfig.class, "b.length = "+ b.length);
			HashMap<String, Object> map=new HashMap<String, Object>();
			// Offsets here start one lower than in the weight packet, and bytes 38 and 39 are the
			// last ones read, so the packet needs at least 40 bytes.
			String time=ParseData.getSequenceId(6, 12, b);
			double wei=ParseData.getData(12, 13, b);
			double m_bmi=ParseData.getData(14, 15, b);
			double m_bfr_percent=ParseData.getPercent(ParseData.getData(16, 17, b));
			double m_sfr=ParseData.getData(18, 19, b);
			// uvi, bmr and adc are multiplied by 10, and bfr, rom and vwc go through getPercent;
			// the remaining fields are used as decoded.
			double m_uvi=ParseData.getData(21, 22, b)*10.0;
			double m_rom_percent=ParseData.getPercent(ParseData.getData(23, 24, b));
			double m_bmr=ParseData.getData(25, 26, b)*10.0;
			double m_bm=ParseData.getData(27, 28, b);
			double m_vwc_percent=ParseData.getPercent(ParseData.getData(29, 30, b));
			// Bytes 31, 34, 35, 36 and 37 are each read as a single byte, and the height is stored
			// as a float of that one byte.
			double m_bodyage=ParseData.binaryToDecimal(b[31]);
			double m_pp=ParseData.getData(32, 33, b);
			int number=ParseData.binaryToDecimal(b[34]);
			int m_gender=ParseData.binaryToDecimal(b[35]);
			int m_age=ParseData.binaryToDecimal(b[36]);
			float m_height=ParseData.binaryToDecimal(b[37]);
			double adc=ParseData.getData(38, 39, b)*10.0;
			
			BodyFatData bodyFatData=new BodyFatData(time, wei, m_bmi, m_bfr_percent, m_sfr, m_uvi, m_rom_percent, m_bmr, m_bm, m_vwc_percent, m_bodyage, m_pp, number, m_gender, m_age, m_height, adc);
			map.put(AicareBleConfig.aicare_fat, bodyFatData);
			return map;
		
		
	}
	
	/**
	 *获取秤的温度数据 
	 * @param unit_ 高四位为符号标志、低四位为温度高位的字节下标
	 * @param high_ 温度低八位的字节下标
	 * @param b
	 * @return
	 */
	public static double getTemp(int unit_,int high_,byte[] b){
		L.i(AicareBleConfig.class, "getTemp");
		StringBuffer sBuffer=new StringBuffer();
		
		// The first four characters of the bit text hold the sign flag. The last four are the
		// upper bits, joined with b[high_] into a two-byte array for getData, so the text needs at
		// least 8 characters.
		String sb=ParseData.byteToBit(b[unit_]);
		
		byte unit=ParseData.bitToByte(sb.substring(0, 4));
		
		byte high=ParseData.bitToByte(sb.substring(4, 8));
		
		byte[] tmpByte={high,b[high_]};
		
		double tmp=ParseData.getData(0, 1, tmpByte);
		
		L.i(AicareBleConfig.class, "temp unit = "+unit);
		L.i(AicareBleConfig.class, "temp high = "+high);
		// Only a flag of 15 makes the result negative. The sign is added as text and parsed back,
		// so 23.5 becomes -23.5, and any other flag leaves the value positive.
		if(unit==15){
			sBuffer.append("-");
		}
		sBuffer.append(tmp);
		
		return Double.parseDouble(sBuffer.toString());
	}
	
	
	/**
	 * 解析历史数据发送状态
	 * @param b
	 * @return
	 */
	public static HashMap<String, Object> getHistoryStatus(byte[]b){
		
		L.i(AicareBleConfig.class, "getHistoryStatus");
		
		HashMap<String, Object> map=new HashMap<String, Object>();
		
		// Byte 3 codes 0x00 to 0x04 report that data is missing or that a history transfer is
		// starting or ending; other codes give an empty map.
		switch(b[3]){
		//没有动态称重和阻抗数据
		case 0x00:
			map.put(no_aicare_wei_and_adc, no_aicare_wei_and_adc);
			break;
		//没有体脂数据
		case 0x01:
			map.put(no_aicare_fat_data, no_aicare_fat_data);
			break;
		//没有动态称重，阻抗和体脂数据
		case 0x02:
			map.put(no_aicare_datas, no_aicare_datas);
			break;
		//历史数据发送开始标志
		case 0x03:
			map.put(history_data_start_send, history_data_start_send);
			break;
		//历史数据发送结束标志
		case 0x04:
			map.put(history_data_send_over, history_data_send_over);
			
			break;
			
		}
		return map;
		
	}
	


}
