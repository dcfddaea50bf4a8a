/*
 * Shows the installed version name, a fixed app introduction and an update entry. A
 * ParseXmlService built in onCreate supplies both the remote and local version codes. initView
 * compares them to colour and enable the update row, and tapping the row repeats the comparison.
 * When the remote code is higher, the tap offers a dialog whose confirm button opens the version
 * URL through ACTION_VIEW. getAppRootPath and getUpgradePath build a "skyapk/upgradeapk" folder,
 * preferring external storage when it is mounted and falling back to the app cache.
 */
package com.sky.skyqrkandroid.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.updateapk.utils.ParseXmlService;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class AboutActivity extends BaseActivity{
	@ViewInject(R.id.tv_activity_about_app_version)
	private TextView tv_activity_about_app_version; //当前应用版本号
	@ViewInject(R.id.tv_activity_about_app_introduce)
	private TextView tv_activity_about_app_introduce; //应用介绍
	@ViewInject(R.id.tv_activity_about_updateversion_name)
	private TextView tv_activity_about_updateversion_name; //新版本提示
	@ViewInject(R.id.lay_activity_about_updateapk)
	private LinearLayout lay_activity_about_updateapk; //升级应用
	ParseXmlService service;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The base class's two-argument setContentView also runs xUtils injection, which fills the
		// @ViewInject fields and binds the @Event handler. setTitle and initView depend on that,
		// so they must come after it.
		setContentView(this, R.layout.activity_about);
		setTitle("关于我们");
		
		// Created before initView, because initView reads version codes from it.
		service = new ParseXmlService(this);
		initView();
	}
	
	//检查更新
	@Event(R.id.lay_activity_about_updateapk)
	private void updateapk(View v){
		// Called through the @Event binding set up by injection. The network is checked first, so
		// no version lookup happens offline. A higher remote code opens the dialog; otherwise a
		// toast says the app is up to date.
		if (!application.isNetworkAvailable()) {
			showToast("请检查网络连接状态");
		} else if (service.getVersionCode()>service.getLocalCode()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("提示");
			String descrip = service.getVersionDescription();
			// Without a description from the service, the dialog falls back to a fixed message.
			if (descrip==null) {
				builder.setMessage("已检测到最版本");
			} else {
				builder.setMessage(descrip);
			}
			builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String url = service.getVersionUrl();
	                // ACTION_VIEW lets the system choose which app opens the URL; nothing is
	                // downloaded inside this activity.
	                Intent intent= new Intent(Intent.ACTION_VIEW ,android.net.Uri.parse(url));
	                startActivity(intent);
				}
			});
			// The cancel listener does nothing on purpose, since AlertDialog buttons dismiss the
			// dialog on their own.
			builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.create().show();
		} else {
			showToast("已更新至最新版本");
		}
	}
	
	private void initView() {
		tv_activity_about_app_version.setText("当前版本号:"+getVersionCode(this));
		// On API levels below 9 neither branch runs, and the update row keeps the state set in its
		// layout.
		if (Build.VERSION.SDK_INT>=9) {
			// A higher remote code enables the row and shows the new version name in blue; an
			// equal or lower code disables the row and greys the text.
			if (service.getVersionCode()>service.getLocalCode()) {
				lay_activity_about_updateapk.setEnabled(true);
				tv_activity_about_updateversion_name.setText("发现新版本  "+service.getVersionName());
				tv_activity_about_updateversion_name.setTextColor(Color.parseColor("#3F5FBF"));
			} else {
				lay_activity_about_updateapk.setEnabled(false);
				tv_activity_about_updateversion_name.setText("已经是最新版本");
				tv_activity_about_updateversion_name.setTextColor(Color.parseColor("#C0C0C0"));
			}
		}
		tv_activity_about_app_introduce.setText("【全日康】是以智能健康云管理系统为核心的24小时健康平台，将健康检测、健康评估、健康干预、"
				+"健康服务、健康预防、健康定制、健康生活、健康生态一体化结合，运用云数据、云计算、云服务，把健康服务端、消费端全方位智能对接起来，"
				+"为人类健康提供24小时360度全方位高品质的健康链接服务。平台开通B2B批发商城、B2C零售商城、C2C分销商城、O2O在线预约系统、健康管理系统、"
				+"云社区系统、健康人才系统、专家在线系统、异业联盟系统、店务管理系统、pos收银系统等众多应用工具，以合作共赢的经营理念，为供应商、服务商、"
				+"消费者提供多元化全渠道的优质服务，共同开启全民健康新时代。");
	}
	
	public String getUpgradePath() {
		// Built on getAppRootPath, so the root folder and its .nomedia marker exist before this
		// subfolder is made.
		String path = getAppRootPath() + "/upgradeapk/";
		File file = new File(path);
		if (!file.isDirectory()) {
			file.mkdirs();
		}
		return path;
	}
	
	public String getAppRootPath() {
		String rootPath = "/skyapk";
		// External storage is used only while it is mounted; otherwise the folder lives under the
		// app's private cache directory as <cache dir>/skyapk.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			rootPath = Environment.getExternalStorageDirectory() + rootPath;
		} else {
			rootPath = getCacheDir() + rootPath;
		}
		File file = new File(rootPath);
		if (!file.exists()) {
			file.mkdirs();
		}
		// An empty .nomedia file tells the media scanner to skip this folder. If creating it
		// fails, the error is only logged and the path is still returned.
		File nomediaFile = new File(rootPath + "/.nomedia");
		if (!nomediaFile.exists()) {
			try {
				nomediaFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return rootPath;
	}
    
    /**
     * 获取本地软件版本名称
     */
    private String getVersionCode(Context ctx) {
    	// Returns versionName for this fixed package name. It stays null if the lookup throws
    	// NameNotFoundException, and the caller then concatenates that null as text.
    	String packageName = "com.sky.skyqrkandroid";
        String versionCode = null;
        try {
            PackageInfo pi=ctx.getPackageManager().getPackageInfo(packageName,0);
            versionCode = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
