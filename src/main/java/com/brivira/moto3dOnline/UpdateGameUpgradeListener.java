package com.brivira.moto3dOnline;

import com.jallatro.pay.util.update.UpdateGame;

/** Keeps the offered update on MyLogo, and offers it at once when the main screen is up. */
public class UpdateGameUpgradeListener implements UpdateGame.ShowUpgrade {
	private final MyLogo logo;

	public UpdateGameUpgradeListener(MyLogo logo) {
		this.logo = logo;
	}

	@Override
	public void show(String title, String content, String apkName, String apkUrl, String updateType) {
		MyLogo.title = title;
		MyLogo.content = content;
		MyLogo.apkName = apkName;
		MyLogo.apkUrl = apkUrl;
		MyLogo.updateType = updateType;
		MyLogo.isNeedUpdate = true;
		if (MainActivity.instance != null) {
			MainActivity.versionUpgrade(title, content, updateType);
		}
	}
}
