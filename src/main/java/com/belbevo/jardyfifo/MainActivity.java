package com.belbevo.jardyfifo;

import android.app.Activity;
import android.os.Bundle;
import android.os.Process;
import android.view.Menu;
import android.widget.Button;

import com.brivira.moto3dOnline.R;

public class MainActivity extends Activity {
	String jarFifoTag="GameJarFifo";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.raw.car3d_lan256);
		Button StartBt = (Button) findViewById(R.dimen.l_alert_dialog_title_text_padding);
		StartBt.setOnClickListener(new StartClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.style.l_alert_dialog_DialogAlert, menu);
		return true;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Process.killProcess(Process.myPid());
	}
}
