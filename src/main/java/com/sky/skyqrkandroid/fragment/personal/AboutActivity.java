/*
 * Shows the installed version name and a fixed introduction, and offers an APK update when
 * ParseXmlService reports a remote version code above the local one. initView sets the update
 * row's enabled state and label from that comparison. The row's click handler checks the network,
 * repeats the comparison and starts DownloadService with the download URL and a save directory.
 * That directory comes from getUpgradePath, which builds on getAppRootPath; creating both
 * directories and a .nomedia marker happens as a side effect.
 */
package com.sky.skyqrkandroid.fragment.personal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sky.skyqrkandroid.R;
import com.sky.skyqrkandroid.ui.BaseActivity;
import com.sky.skyqrkandroid.updateapk.utils.DownloadService;
import com.sky.skyqrkandroid.updateapk.utils.ParseXmlService;
import com.sky.skyqrkandroid.util.L;

import java.io.File;
import java.io.IOException;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * Activity 关于我们
 */
public class AboutActivity extends BaseActivity{
	
	@ViewInject(R.id.tv_activity_about_app_introduce)
	private TextView tv_activity_about_app_introduce;
	@ViewInject(R.id.tv_activity_about_app_version)
	private TextView tv_activity_about_app_version;
	
	/**
	 * 更新APK
	 */	
	@ViewInject(R.id.lay_activity_about_updateapk)
	private LinearLayout lay_activity_about_updateapk;
	@ViewInject(R.id.tv_activity_about_updateversion_name)
	private TextView tv_activity_about_updateversion_name;
			
	/**
	 * Created in onCreate before initView, which needs it for the version comparison.
	 */
	ParseXmlService service ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(this,R.layout.activity_about);		
		setTitle("关于我们");		
		service = new ParseXmlService(this);
		initView();
	}
	
	//点击事件
	@Event(R.id.lay_activity_about_updateapk)
	private void updateapk(View v){
		// Without a network the handler stops here, so no service is started.
		if (!application.isNetworkAvailable()){
			showToast("请检查网络连接状态");
			return;
		}
		// Only a strictly greater remote code starts a download; equal codes are reported as
		// already up to date.
		if(service.getVersionCode() > service.getLocalCode()){
			
			String url = service.getVersionUrl();			
			Intent intent = new Intent(this, DownloadService.class);
			//在Intent存入参数
			intent.putExtra("url",url);		
			L.i("存储地址0："+getUpgradePath());
			// getUpgradePath runs twice here, once for the log and once for the extra, and each
			// call re-checks and may create the directories.
			intent.putExtra("savepath", getUpgradePath());
			//启动服务
			startService(intent);
		}
		else{
			showToast("已更新至最新版本");
		}
	}
	
	private void initView(){
		tv_activity_about_app_version.setText("当前版本号:"+getVersionCode(this));
		// Below API level 9 the row keeps whatever enabled state and label the layout defines.
		if(android.os.Build.VERSION.SDK_INT >= 9){
			if(service.getVersionCode() > service.getLocalCode()){
				lay_activity_about_updateapk.setEnabled(true);
				tv_activity_about_updateversion_name.setText("发现新版本  "+service.getVersionName());
				tv_activity_about_updateversion_name.setTextColor(Color.parseColor("#3F5FBF"));
			}else{
				lay_activity_about_updateapk.setEnabled(false);
				tv_activity_about_updateversion_name.setText("已经是最新版本");
				tv_activity_about_updateversion_name.setTextColor(Color.parseColor("#C0C0C0"));
			}
			
		}
		
		
		String content = "【悦享】是悦享科技集团将健康检测、健康评估、健康干预、健康服务、健康预防、健康定制、健康生活、健康生活、健康生态一体化结合运用云数据、云计算、云服务，把健康服务端、消费端全方位智能对接起来，为人类健康提供24小时360度全方位高品质的健康链接服务。";
	
		tv_activity_about_app_introduce.setText(content);
	}
		
	
	/**
	 * 获取安装包的存储路径
	 * @return
	 */
	public String getUpgradePath()
	{
	    // The trailing slash lets a file name be appended directly, giving for example
	    // <root>/skyapk/upgradeapk/ plus the file name.
	    String path = getAppRootPath() + "/upgradeapk/";
	    File   file  = new File(path);
	    if (!file.isDirectory())
	    {
	        file.mkdirs();
	    }
	    return path;
	}
	
	/**
     * 获取应用程序的根目录
     *
     * @return
     */
    public String getAppRootPath()
    {
        // External storage is used only when its state is MEDIA_MOUNTED. A mounted card gives
        // <external root>/skyapk; otherwise the result is <cache dir>/skyapk.
        String rootPath = "/skyapk";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            //获取外部存储设备
            rootPath = Environment.getExternalStorageDirectory() + rootPath;
        }
        else
        { //获取内部存储设备
            rootPath = getCacheDir() + rootPath;
        }
        File file = new File(rootPath);
        // The results of mkdirs and createNewFile are not checked, and the path string is returned
        // either way.
        if (!file.exists())
        {
            file.mkdirs();
        }
        File noMediaFile = new File(rootPath + "/.nomedia");
        //添加.nomedia隐藏文件，避免图库扫描该目录
        if (!noMediaFile.exists())
        {
            try
            {
                noMediaFile.createNewFile();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
        }
        return rootPath;
    }
    
    
    /**
     * Returns the versionName of the com.sky.skyqrkandroid package, not a numeric code, or null if
     * the package manager cannot find that package.
     */
    private String getVersionCode(Context cxt) {
		String verCode = null;
		try {
			verCode = cxt.getPackageManager().getPackageInfo(
					"com.sky.skyqrkandroid", 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return verCode;
	}

}
