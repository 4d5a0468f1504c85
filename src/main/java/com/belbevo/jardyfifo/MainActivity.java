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
		setContentView(R.layout.activity_main);
		Button StartBt = (Button) findViewById(R.id.start_button);
		StartBt.setOnClickListener(new StartClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		Process.killProcess(Process.myPid());
	}
}
