/*
 * Holds the sound on/off flag and an AudioManager in static fields; the constructor turns sound on
 * and stores the manager, and each toggle is logged.
 */
package com.ns.entity;

import android.media.AudioManager;
import android.util.Log;

public class SettingManager {

	static boolean isSoundOn;
	static AudioManager amanager;
	
	
	public SettingManager(AudioManager audio){
		isSoundOn = true;
		amanager = audio;
	}


	public static boolean getSoundStatus(){
		return isSoundOn;
	}
	
	public static void setSoundStatus(boolean sound){
		isSoundOn = sound;
		Log.w("Sound", isSoundOn+"");
	}
	
	
	public static AudioManager getAudioManager(){
		return amanager;
	}
	
}
