package com.brivira.moto3dOnline;

import android.view.View;

/** Closes the upgrade dialog; a forced upgrade that is refused ends the game. */
public class VersionUpgradeCancelListener implements View.OnClickListener {
	@Override
	public void onClick(View v) {
		MainActivity.versionUpgradeDialog.dismiss();
		if (MainActivity.isForceUpgrade) {
			MainActivity.exit_All();
		}
	}
}
