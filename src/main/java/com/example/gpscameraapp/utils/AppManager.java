/*
 * Keeps the app's settings in one lazily created shared instance and copies them to and from
 * private SharedPreferences under a fixed file name. Callers run load to fill the fields, change
 * the fields directly, then run save to write them back.
 */
package com.example.gpscameraapp.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.GeomagneticField;

import com.example.gpscameraapp.NVApplication;

/**
 * Class to manage the application settings
 */
public class AppManager {

	private static AppManager instance;

	public boolean isAdsRemoved;
	/**
	 * isAdShowed and geomagneticField are held in memory only, because load and save never read or
	 * write them.
	 */
	public boolean isAdShowed = false;
	public boolean isMetric;
	public boolean isTrueNorth;
	public int cordType;
	public int dateFormatType;
	public int timeFormatType;
	public GeomagneticField geomagneticField;

	static String sharedPrefName = "PhotoStampCamera";

	/**
	 * Private constructor to prevent initializing this class.
	 * 
	 */
	private AppManager() {
	}

	/**
	 * Get the instance of the class, create the instance if it not been created.
	 *
	 * @return return the instance of the class.
	 */
	public static AppManager getInstance() {
		if (instance == null) {
			instance = new AppManager();
		}
		return instance;
	}


	public void load(){
		SharedPreferences settings = NVApplication.getContext().getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE);
		// Any key that is missing falls back to its default: metric units, true north, format
		// types 0, and ads not removed.
		isMetric = settings.getBoolean("isMetric", true);
		isTrueNorth = settings.getBoolean("isTrueNorth", true);
		cordType = settings.getInt("cordType", 0);
		dateFormatType = settings.getInt("dateFormatType", 0);
		timeFormatType = settings.getInt("timeFormatType", 0);
		isAdsRemoved = settings.getBoolean("isAdsRemoved", false);
	}

	public void save(){
		SharedPreferences.Editor editor = NVApplication.getContext().getSharedPreferences(sharedPrefName, Context.MODE_PRIVATE).edit();
		editor.putBoolean("isMetric", isMetric);
		editor.putBoolean("isTrueNorth", isTrueNorth);
		editor.putInt("cordType", cordType);
		editor.putInt("dateFormatType", dateFormatType);
		editor.putInt("timeFormatType", timeFormatType);
		editor.putBoolean("isAdsRemoved", isAdsRemoved);

		// apply updates the preferences in memory at once and writes to disk in the background, so
		// save returns without waiting.
		editor.apply();
	}
}
