/*
 * Provides printLog, which accepts a tag and a message but does nothing.
 */
package com.example.gpscameraapp.utils;

public class Global {
	
	public static void printLog(String name, String msg) {
	}
}
