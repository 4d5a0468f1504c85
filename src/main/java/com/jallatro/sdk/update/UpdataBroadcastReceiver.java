/*
 * Opens the package installer for an APK once the system reports a finished download whose id
 * matches the one saved in the "downloadcomplete" preferences. The receiver reads the download id
 * from the broadcast, compares it with the saved "refernece" value, asks DownloadManager for the
 * finished file's URI and starts an install view for it. The id must have been saved under that
 * key beforehand, or nothing is installed.
 */
package com.jallatro.sdk.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class UpdataBroadcastReceiver extends BroadcastReceiver {
	 
@Override
public void onReceive(Context context, Intent intent) {
	// The fallback of -1 differs from the saved default of 0, so a broadcast without an id never
	// triggers an install.
	long downloadapkid = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
	 
	SharedPreferences dld_prefs = context.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE); 
	 long savedDownloadId  = dld_prefs.getLong("refernece", 0);  
	 final String apkname = dld_prefs.getString("adid", "");
	 final String apkurl = dld_prefs.getString("apkurl", "");
	 // only the download this app started is installed
	 if (savedDownloadId == downloadapkid){
		 DownloadManager dManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		 // null unless the download succeeded
		 Uri apk = dManager.getUriForDownloadedFile(downloadapkid);
		 if (apk != null) {
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(apk,
					"application/vnd.android.package-archive");
			// NEW_TASK is needed because a receiver's context is not an activity, and the read
			// grant lets the installer open the DownloadManager content URI.
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
	context.startActivity(install);	 
		 }
	 }

	}

}
