// Stand-in for the 360 game SDK's screen (login, pay, exit): an empty activity.
package com.qihoo.gamecenter.sdk.activity;

import android.app.Activity;

public class ContainerActivity extends Activity {
}
