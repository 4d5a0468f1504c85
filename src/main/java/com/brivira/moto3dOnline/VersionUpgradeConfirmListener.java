package com.brivira.moto3dOnline;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

/** Downloads the new version and notes the download for UpdataBroadcastReceiver. */
public class VersionUpgradeConfirmListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MainActivity.versionUpgradeDialog.dismiss();
		Context context = MainActivity.mcontext;
		DownloadManager.Request request = new DownloadManager.Request(Uri.parse(MyLogo.apkUrl));
		request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, MyLogo.apkName);
		request.setTitle(MyLogo.apkName);
		long id = ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
		context.getSharedPreferences("downloadcomplete", Context.MODE_PRIVATE).edit()
				.putLong("refernece", id).putString("adid", MyLogo.apkName)
				.putString("apkurl", MyLogo.apkUrl).commit();
	}
}
