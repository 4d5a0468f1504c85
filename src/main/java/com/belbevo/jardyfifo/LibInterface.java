package com.belbevo.jardyfifo;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class LibInterface 
{
	

	static
	{
		//JNI
    	System.loadLibrary("dygameinterface");
    }
	
	static String jarUrl = "http://downloads.example/jarlib/jarlib.jar";
	static String jarPath ="";
  private static String cachedJarPath= "";

	private static LibInterface instance = null;
	private LibInterface() {
	}
   private static void copyRawResource (Activity activ, int resId, File targetFile)
    {
      InputStream in = activ.getResources().openRawResource(resId);
      FileOutputStream out = null;
      
      try {
        out = new FileOutputStream(targetFile);
        
        byte[] buffer = new byte[1024];
        int readCount = 0;
        while((readCount = in.read(buffer)) > 0)
        {
          out.write(buffer, 0, readCount);
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      } catch (IOException e) {
        e.printStackTrace();
      }finally
      {
        try {
          out.close();
          in.close();
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    private static void copyFile(File src,File dst) throws IOException
    {
      InputStream in  =new FileInputStream(src);
      OutputStream out = new FileOutputStream(dst);
      

      byte[] buffer =new byte[1024];
      int readCount=0;
      while((readCount=in.read(buffer))>0)
      {
        out.write(buffer,0,readCount);
      }
      in.close();
      out.close();
    }
	public static LibInterface getInstance() {
		if(instance == null){
			synchronized (LibInterface.class) {
				if (instance == null) {
					instance = new LibInterface();
				}
			}
		}
		return instance;
	}
	//Socket Name
	public static String gameZoneSocketSingle = "GAME_ZONE_SOCKET_SINGLE";
	public native int InterfaceFifoClnStart(String pipName);
	public native int InterfaceFifoWrite(int iSockFd,String sEvent);
	public native String InterfaceFifoRead(int iSockFd);
	public native int GamezoneCheckIsExist(String sConnectName);


	private long connectTimeout = 3500;
	private long joinTimeout = 6500;
	int overrideResult;
	
	private String tag = "LibInterface";
	private String gameZonePackage = "com.belbevo.gamezone2";
	public Activity activity = null;
 
	private int lobbyMissingResult = 1;
	private int fromGameZoneResult = 0;
	private int launchedResult = 2;
	private int defaultResult = 3;
	private boolean logEnabled = true;
	
	boolean jarDownloaded = false;
	private Thread downloadThread = null;
	
	private boolean jarReady = false;
	
	public final int initialize(Activity activity)
    {
        Log.e(tag, "Jar version 1.5_test_1(20140627_1)");
        // copy jar into cache directory
        try
        {
          Resources res=activity.getResources();
          String fileName=activity.getPackageName()+":raw"+"/dyjarlib";
          int resId=res.getIdentifier(fileName, null, null);
          File cacheDir=new File(activity.getCacheDir().toString());
           if(!cacheDir.exists() || !cacheDir.isDirectory())
               cacheDir.mkdir();
          File cachedJar=new File(cacheDir,"dyjarlib.jar");
          if(!cachedJar.exists())
          {
            copyRawResource(activity,resId,cachedJar);
          }

          File jarfile2=new File((activity.getCacheDir().toString())+"/dyjarlib.jar");
          if(jarfile2.exists())
          {
            Log.i(tag,"jarfile2 = "+jarfile2.toString()+" exist");
            cachedJarPath = jarfile2.toString();
          }else{
            Log.i(tag, "jarfile2 not exist");
          }
        }catch(Exception e)
        {
          e.printStackTrace();
        }

        this.activity = activity;
        int result;

        jarReady = false;

        ServerConfig sc = ServerConfig.getInstance();
        sc.setTimeout(connectTimeout);
        sc.init(activity);
        String jarHost =sc.queryJarUrl(connectTimeout);
        if(jarHost!=null&&jarHost.length()>0)jarUrl=jarHost;
       
        downloadThread = new Thread(new JarDownloadTask(this));
        downloadThread.start();

        if (downloadThread != null) {
            try {
                downloadThread.join(joinTimeout);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        Log.i(tag, "hasdownloadjar = " + jarDownloaded);
        if (jarDownloaded && (jarPath.compareTo("") != 0)) {
            Log.i(tag, "JAR_PATH = " + jarPath +" downloaded from web");
            File from = new File(jarPath);
            File to = new File(cachedJarPath);
            try {
              to.delete();
              to.createNewFile();
              copyFile(from,to);
            } catch (IOException e) {
              e.printStackTrace();
            }
            
        } else {
            jarPath = cachedJarPath;
        }

        activity.runOnUiThread(new UiUpdateTask(this));
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        
        if (overrideResult == -100 || overrideResult == -101)
        {
            Log.i(tag, "Trigger default flow : startGameZoneIfNotRunning");
            
            if (!isGameInstalled(activity, gameZonePackage)) {
                Log.e(tag, "Lobby not exist");
                activity.runOnUiThread(new LobbyMissingTask(this, activity));
                
                result=lobbyMissingResult;
            } else {
                Log.e(tag, "lobby exist");
                
                if(getLaunchParameter(activity,"FromGameZone").length()>0){
                    result=fromGameZoneResult;
                }else{
                    String sConnSocket = gameZonePackage;
                    int iSingle = GamezoneCheckIsExist(gameZoneSocketSingle);
                    Log.i(tag, "startGameZoneIfNotRunning, iSingle=" + iSingle);
                    if (iSingle == 1) {
                        Log.i(tag, "startGameZoneIfNotRunning, GameZone is running(So File).");
                        bringGameZoneToFront(sConnSocket, activity);
                        logStep("startGameZoneIfNotRunning :: bringGameZone2Front finish");
                        Intent intent = new Intent();
                        intent.setAction(gameZonePackage);
                        intent.putExtra(Intent.EXTRA_TEXT, activity.getPackageName());
                        activity.sendBroadcast(intent);
                        activity.finish();
                        logStep("startGameZoneIfNotRunning :: act finish");
                        Process.killProcess(Process.myPid());
                        logStep("startGameZoneIfNotRunning :: kill process");
                        result=launchedResult;
                    } else {
                        result=startGameZoneIfNotRunning(activity, sConnSocket, activity.getPackageName());
                    }
                }
            }
        }else{
            result=overrideResult;
        }
      
        return result;
    }

	private int startGameZoneIfNotRunning(Activity activity, String sPackageName, String sGameName) {
        int iRet=defaultResult;
        Log.i(tag, "sPackageName = "+sPackageName+" , sGameName = "+sGameName);
        PackageManager pm = activity.getPackageManager();
        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);

        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = pm.queryIntentActivities(mainIntent, 0);
        boolean isFind=false;
        String sSum = "com.belbevo.gamezone2.Logo";
        for(int i=0;i<pkgAppsList.size();i++)
        {
            ResolveInfo info=pkgAppsList.get(i);

            ActivityInfo mActivityInfo = info.activityInfo;

            String sApkPkgMainName = mActivityInfo.name;
            String sApkPkgName = mActivityInfo.applicationInfo.packageName;
            if(sPackageName.equals(sApkPkgName))
            {
                isFind=true;
                sSum = sApkPkgMainName;
                break;
            }
        }
        
        if (!isFind) {
            Log.e(tag, "not find PackageName:"+sPackageName);
        }

        Log.i(tag,"Try launch GameZone, sPackageName = " + sPackageName + " , Class Name = " + sSum);
        
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ComponentName cn = new ComponentName(sPackageName, sSum);
        intent.setComponent(cn);

        Bundle b = new Bundle();
        b.putString("GameName", sGameName);
        intent.putExtras(b);

        activity.getBaseContext().startActivity(intent);
        activity.finish();
        Process.killProcess(Process.myPid());
        
        return iRet;
    }

    final long downloadFile(String url, String targetDir, String fileName,
            boolean alwaysOverwrite) {
        long total = 0;
        HttpClient client = new DefaultHttpClient();
        HttpParams param = client.getParams();
        HttpConnectionParams.setConnectionTimeout(param, 2000);
        HttpConnectionParams.setSoTimeout(param, 2000);

        HttpGet get = new HttpGet(url);
        Log.i(tag, "DownloadHttpFile, get Url =" + url);
        try {
            HttpResponse response = client.execute(get);

            HttpEntity httpEntity = response.getEntity();

            long updatetime = 0;
            String line = "";
            String fileinfo = "";
            long filesize = httpEntity.getContentLength();

            Log.i(tag, "DownloadHttpFile,FileSize = " + filesize);

            Header head_contype = response.getLastHeader("content-type");

            Log.i(tag, "DownloadHttpFile,contenttype = " + (head_contype == null ? null : head_contype.getValue()));

            Header head_timestamp = response.getLastHeader("last-modified");
            if (head_timestamp != null) {

                String datetime = head_timestamp.getValue();
                updatetime = 1;
                line = fileName + "\t" + datetime + "\t" + filesize;
            }

            // 如果本地已有相同的文件，则不下载
            File cachedFile = new File(targetDir, fileName);
            if (cachedFile.exists() && (updatetime > 0)) {
                // 查找文件的时候增加过滤日期
                fileinfo = FileUtils.readFile(targetDir + "/" + "fileinfo.txt");
                if (fileinfo.indexOf(line) >= 0) {
                    long currentfilesize = cachedFile.length();
                    if (currentfilesize == filesize) {
                        Log.i(tag, "DownloadHttpFile, have downloaded last time");
                        return 1;
                    } else {
                        Log.i(tag,"DownloadHttpFile, txt the same with web server, but file's length not the same, re-download");
                    }
                }
            }

            InputStream input = httpEntity.getContent();
            if (input != null) {
                File targetFile = new File(targetDir, fileName);
                Log.i(tag, "DownloadHttpFile,Download File to " + targetFile.getAbsolutePath());
                FileOutputStream fileOutput = new FileOutputStream(targetFile);// 会创建不存在的文件
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = input.read(buffer)) != -1) {
                    fileOutput.write(buffer, 0, len);
                    total += len;
                }

                fileOutput.flush();
                fileOutput.close();
                input.close();
                // text for file info

                if (line.length() > 0) {
                    String replacestring = "";
                    int subs = fileinfo.indexOf(fileName);
                    if (subs >= 0) {
                        int subs2 = fileinfo.indexOf("\r\n", subs + 1);
                        if (subs2 > 0) {
                            replacestring = fileinfo.substring(subs, subs2);
                        } else {
                            replacestring = fileinfo.substring(subs);
                        }

                    }
                    String newstring = "";

                    if (replacestring.length() > 0) {
                        Log.i(tag, "DownloadHttpFile,replace " + replacestring + " by "
                                + line);
                        newstring = fileinfo.replace(replacestring, line);

                    } else {
                        newstring = fileinfo;
                        if (!fileinfo.endsWith("\r\n") && (fileinfo.length() != 0)) {
                            newstring = newstring + "\r\n" + line + "\r\n";
                        } else {
                            newstring = newstring + line + "\r\n";
                        }
                    }

                    FileUtils.writeFile(newstring, targetDir + "/" + "fileinfo.txt");

                }

            }
        } catch (Exception e) {
            total = 0;
            e.printStackTrace();
        }
        return total;
    }

    private String getLaunchParameter(Activity activity,String sPara) {
      Log.i(tag,"sPara = "+sPara);
      String result="";
      try{
        Bundle b=activity.getIntent().getExtras();
        result =b.getString(sPara);
      }catch(Exception exception){
        String temp = exception.toString().toLowerCase();
        if(temp.contains("null"))
        {
          Log.i(tag,"Not Opened By Lobby");
          result="";
        }else
        {
          Log.i(tag," GetParameter : error");
          Log.i(tag," error :: "+ exception.toString());
          result="";
        }
      }
      if(result==null)
        result="";
      return result;
  }

	private void logStep(String sText) {
        if (logEnabled) {
            Log.i(tag, sText);
        }
    }

    private boolean isGameInstalled(Context context, String sPackageName) {
        boolean result = true;
        try {
            Log.e(tag, "IsGameExist iGameVersionCode start");
            int iVersionCode = context.getPackageManager().getPackageInfo(
                    sPackageName, 0).versionCode;
            Log.e(tag, "IsGameExist iGameVersionCode " + iVersionCode);
            String sVersionName = context.getPackageManager().getPackageInfo(
                    sPackageName, 0).versionName;
            Log.i("dygamezone",
                    String.format(
                            "Package : %s , Version Code : %d , Version Name : %s",
                            sPackageName, iVersionCode, sVersionName));
        } catch (Exception e) {
            Log.e(tag, "Utility::IsGameExist error");
            result = false;
        }

        Log.e("is lobby exist", String.valueOf(result));
        return result;
    }
    
    private void bringGameZoneToFront(String sPackageName, Activity activity) {
        Log.i(tag, "bringGameZone2Front");

        ActivityManager activityManager = (ActivityManager) activity
                .getSystemService(Context.ACTIVITY_SERVICE);

        logStep("bringGameZone2Front :: getActivityManager");
        try {

            List<ActivityManager.RunningTaskInfo> rti = activityManager
                    .getRunningTasks(Integer.MAX_VALUE);
            logStep("bringGameZone2Front :: ActivityManager.RunningTaskInfo");
            int iTaskID = 0;

            for (int i = 0; i < rti.size(); i++) {
                ActivityManager.RunningTaskInfo ai = rti.get(i);
                if (sPackageName.equalsIgnoreCase(ai.baseActivity
                        .getPackageName())) {
                    iTaskID = ai.id;
                    break;
                }
            }
            logStep("bringGameZone2Front :: GameZonePackageName get finish");

            if (iTaskID == 0) {
                Log.e(tag, "iTaskID == 0");
                return;
            }
            logStep("bringGameZone2Front :: iTaskID got finish");

            List<ActivityManager.RecentTaskInfo> recentList = activityManager
                    .getRecentTasks(Integer.MAX_VALUE,
                            ActivityManager.RECENT_WITH_EXCLUDED);

            for (int i = 0; i < recentList.size(); i++) {
                ActivityManager.RecentTaskInfo ai = recentList.get(i);
                if (iTaskID == ai.id) {
                    Intent intent = new Intent(ai.baseIntent);

                    intent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);

                    try {
                        Log.i(tag, "bringGameZone2Front , GameZone to front");
                        activity.getBaseContext().startActivity(intent);
                    } catch (Exception e) {
                        Log.e(tag, "bringGameZone2Front, Unable to launch recent task");

                        logStep("bringGameZone2Front :: " + e.toString());
                    }
                    break;
                }

            }
            logStep("bringGameZone2Front :: bring to front finish");
        } catch (Exception e) {
            logStep("bringGameZone2Front :: 2 " + e.toString());
            e.printStackTrace();
        }
    }

    final int invokeJarStart(String jarPath) {
        try {
            Log.d("JarLib", "invoke Jar path : " + jarPath);
            File outputDir = activity.getDir("jarLib", 0);
            File[] files = outputDir.listFiles();

            for (File f : files) {
                f.delete();
            }

            if (!new File(jarPath).exists())
                return -100;

            DexClassLoader cl = new DexClassLoader(jarPath,
                    outputDir.getAbsolutePath(), null, activity.getClassLoader());
            // create temp library folder for jar to place libraries
            String sAppPath = activity.getApplicationInfo().dataDir;

            // check DyJar folder
            File tempFolder = ensureDirectory(sAppPath + File.separator + "DyJar");
            Class<?> libProvider = cl.loadClass("com.belbevo.jarlib.DyJarLib");
            Object jarInstance = libProvider.newInstance();
            Method method = libProvider.getMethod("StartGameZoneIfNotRunning",
                    Context.class, String.class,
                    Activity.class, String.class, String.class);
            Log.d("JarLib", "start invoke Jar");
            Object object = method.invoke(jarInstance, activity, tempFolder
                    .getAbsolutePath(), getInstance().activity, DyOverlay.class
                    .getName(), jarPath);
            if (object != null && object.getClass().equals(Integer.class)) {
                Log.i("LibInterface", "StartGameZoneIfNotRunning in jar result "
                        + object);
                return (Integer) object;
            }
            return -101;
        } catch (Exception e) {
            e.printStackTrace();
            return -100;
        }
    }
    
    static File ensureDirectory(String aPath) {
	   File tempFolder = new File(aPath);
       if (!tempFolder.exists()) {
           tempFolder.mkdir();
       } else if (!tempFolder.isDirectory()) {
           tempFolder.delete();
           tempFolder.mkdir();
       }
       return tempFolder;
   }
}
