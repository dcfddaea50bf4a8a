/*
 * A plain data holder for one scale user's profile and latest readings. It is marked Serializable
 * so it can be passed around whole. Nothing is checked or derived here: each field is set by the
 * full constructor or by its setter and is read back unchanged. JDBleConfig reads id, sex, age and
 * height to build the user-sync packet, and WBYService keeps one instance as its current user.
 */
package com.sky.skyqrkandroid.utils.bluetooth;

import android.graphics.Bitmap;

import java.io.Serializable;

public class BodyUser implements Serializable{
	/**
	 * This fixed version id keeps existing serialized forms readable for as long as the field
	 * layout stays compatible.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Only the low 8 bits reach the scale, because the user-sync packet casts this to a byte. For
	 * example, 300 goes out as 44.
	 */
	private int id;//ID
	private String name;//用户名称
	/**
	 * ParseData.getSex turns 1 and 2 into localized labels and any other value into null. The
	 * user-sync packet sends this value through its hex string.
	 */
	private int sex;//1：男；2：女；
	/**
	 * This is sent as one byte built from its hex form. For example, 30 becomes "1e", which
	 * hexStringToBytes reads as 0x1E, that is 30.
	 */
	private int age;//年龄
	private String birthday;//出生日期
	private Bitmap headion;//头像
	/**
	 * This is truncated to an int before ParseData.setHeight splits it into a high byte and a low
	 * byte.
	 */
	private float height;//身高
	private float weight;//当前体重
	private float bmi;//当前BMI
	private int wei_status;//当前体重状态
	private int bmi_status;//当前BMI状态
	private String dataChartName;
	private String email;//email地址
	private int syncflag;//同步标志
	private float mubiao;//目标体重
	private int weidanwei;//体重单位
	private int tdanwei;//体温单位
	/**
	 * The no-argument form leaves every number at zero and every reference null. WBYService starts
	 * from such an instance.
	 */
	public BodyUser() {}
	/**
	 * Every argument is copied straight into the field of the same name, with no checks.
	 */
	public BodyUser(int id,String name,int sex,int age,String birthday,Bitmap headion,float height,float weight,float bmi,int wei_status,int bmi_status,
			String dataChartName,String email,int syncflag,float mubiao,int weidanwei,int tdanwei){
		this.id = id;
				this.name=name;
				this.sex=sex;
				this.age=age;
				this.birthday=birthday;
				this.headion=headion;
				this.height=height;
				this.weight=weight;
				this.bmi=bmi;
				this.wei_status=wei_status;
				this.bmi_status=bmi_status;
				this.dataChartName=dataChartName;
				this.email = email;
				this.syncflag = syncflag;
				this.mubiao = mubiao;
				this.weidanwei = weidanwei;
				this.tdanwei = tdanwei;		
	}
	public int getTdanwei() {
		return tdanwei;
	}
	public void setTdanwei(int tdanwei) {
		this.tdanwei = tdanwei;
	}
	public float getBmi() {
		return bmi;
	}
	public void setBmi(float bmi) {
		this.bmi = bmi;
	}
	public int getWei_status() {
		return wei_status;
	}
	public void setWei_status(int wei_status) {
		this.wei_status = wei_status;
	}
	public int getBmi_status() {
		return bmi_status;
	}
	public void setBmi_status(int bmi_status) {
		this.bmi_status = bmi_status;
	}
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public int getAge() {
		return age;
	}

	public void setAge(int age) {
		this.age = age;
	}

	

	public String getBirthday() {
		return birthday;
	}
	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	public Bitmap getHeadion() {
		return headion;
	}

	public void setHeadion(Bitmap headion) {
		this.headion = headion;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public float getWeight() {
		return weight;
	}

	public void setWeight(float weight) {
		this.weight = weight;
	}

	public String getDataChartName() {
		return dataChartName;
	}
	public void setDataChartName(String dataChartName) {
		this.dataChartName = dataChartName;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public int getSyncflag() {
		return syncflag;
	}
	public void setSyncflag(int syncflag) {
		this.syncflag = syncflag;
	}
	
	public float getMubiao() {
		return mubiao;
	}
	public void setMubiao(float mubiao) {
		this.mubiao = mubiao;
	}
	public int getWeidanwei() {
		return weidanwei;
	}
	public void setWeidanwei(int weidanwei) {
		this.weidanwei = weidanwei;
	}
	/**
	 * Only id, sex, age and height are printed; name, email and the other readings are left out.
	 */
	@Override
	public String toString() {
		return "UserInfos [id=" + id + ", sex=" + sex + ", age=" + age
				+ ", height=" + height + "]";
	}
	
	
}
