package com.example.gpscameraapp.utils;

import android.os.Environment;
import android.util.Log;

import com.example.gpscameraapp.NVApplication;
import com.example.gpscameraapp.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Class to handle the files directory to save.
 */
public class FileManager {
	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static FileManager instance;

	private ArrayList<String> arrFiles = new ArrayList<String>();

	public boolean fileDeleted = false;

	/**
	 * Create the instance of the class, prevent from creating more than one
	 * instance.
	 * 
	 * @return return the instance of the class.
	 */
	public static FileManager getInstance() {
		if (instance == null) {
			instance = new FileManager();
		}
		return instance;
	}

	/**
	 * return the path of the application's file path
	 *
	 * @return the path of the application's files directory.
	 */
	public String getFilesPath() {
		return NVApplication.getContext().getApplicationContext().getFilesDir().toString();
	}

	/**
	 * Create file name from url.
	 *
	 * @param url
	 *            the url of the file.
	 * @return name of the file after converted from url.
	 */
	public static String createFileNameFromUrl(String url) {
		if (url != null) {
			String fileName = url;
			// Keeps only ASCII letters and digits, so "a/b-1.jpg" becomes "ab1jpg". A null url
			// gives "".
			fileName = fileName.replaceAll("[^a-zA-Z0-9]", "");
			return fileName;
		} else {
			return "";
		}

	}

	/**
	 * Rebuilds the list from the app folder under Pictures. A missing folder is created and the
	 * list stays empty.
	 */
	public void initPhotosPaths() {
		arrFiles.clear();

		Log.e("Tag", "inFileManeger");
		File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), NVApplication.getContext().getString(R.string.folder_name));
		Log.e("Tag", "inFileManegerA");
		if(!file.exists()) {
			Log.e("Tag", "inFileManegerB");
			file.mkdirs();
			return;
		}

		File[] files = file.listFiles();

		if (files != null) {
			for (File f: files) {
				arrFiles.add(f.getAbsolutePath());
			}
		}
	}

	public  void addPhoto(File file) {
		Log.d("GpsCamLog", "uri = " + file.toString());
		// Stores toString(), while addVideo stores the absolute path.
		arrFiles.add(file.toString());
	}

	public  void addVideo(File file) {
		Log.d("GpsCamLog", "uri = " + file.getAbsolutePath());
		arrFiles.add(file.getAbsolutePath());
	}



	/**
	 * Removes the entry from the list only and sets fileDeleted.
	 */
	public void deleteFile(int adapterPosition) {
		fileDeleted = true;
		arrFiles.remove(adapterPosition);
	}

	/**
	 * An empty list gives null. Otherwise the position must be in range.
	 */
	public String getUriForPosition(int position) {
		if (arrFiles.isEmpty()) {
			return null;
		}

		return "file:///" + arrFiles.get(position);
	}

	public String getPath(int position) {
		if (arrFiles.isEmpty()) {
			return null;
		}

		return arrFiles.get(position);
	}

	/**
	 * Returns the most recently added entry.
	 */
	public String getLastPhotoUri() {
		return getUriForPosition(arrFiles.size() - 1);
	}

	public int getFilesCount() {
		return arrFiles.size();
	}


}
