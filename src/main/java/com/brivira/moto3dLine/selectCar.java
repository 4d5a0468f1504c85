package com.brivira.moto3dLine;

import android.app.Activity;

/** The car selection screen that a left race returns to. */
public class selectCar extends Activity {
}
