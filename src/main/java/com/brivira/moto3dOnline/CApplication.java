/*
 * Loads the native library "megjb" when the application process starts, then initialises the
 * loader SDK with a listener bound to this application only if the SIM check returns nonzero.
 */
package com.brivira.moto3dOnline;

import android.app.Application;

import com.unicom.dcLoader.Utils;
import com.jallatro.d.i.UnicomSim;

public class CApplication extends Application {
	
	public void onCreate() {
	    super.onCreate();
        System.loadLibrary("megjb");  
        // A check result of zero skips SDK initialisation entirely, so the listener is never
        // created in that case.
        if(UnicomSim.check(this)!=0){          
        	Utils.getInstances().initSDK(this, new SdkInitListener(this)); // sdk初始化      	
        }     
	}	
}
