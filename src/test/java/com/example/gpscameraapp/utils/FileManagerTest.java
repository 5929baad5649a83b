/*
 * Checks the FileManager singleton's list of photo and video files. initPhotosPaths creates the
 * public Pictures folder when it is missing and rebuilds the list from it, add and delete change
 * the list, and the helpers give paths, URIs and file names.
 */
package com.example.gpscameraapp.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * The list of the app's photo files.
 */
@RunWith(RobolectricTestRunner.class)
public class FileManagerTest {
    File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "GPS Photo Stamp Camera");

    @Test
    public void initCreatesTheMissingFolderThenListsIt() throws Exception {
        FileManager files = FileManager.getInstance();
        // An entry added before init must be gone afterwards, because init rebuilds the list.
        files.addVideo(new File("/old.mp4"));
        files.initPhotosPaths();
        assertTrue(folder.isDirectory());
        assertEquals(0, files.getFilesCount());
        // An empty list gives no last URI.
        assertNull(files.getLastPhotoUri());

        File photo = new File(folder, "a.jpg");
        assertTrue(photo.createNewFile());
        files.initPhotosPaths();
        assertEquals(1, files.getFilesCount());
        assertEquals(photo.getAbsolutePath(), files.getPath(0));
    }

    @Test
    public void addsDeletesAndGivesPaths() {
        FileManager files = FileManager.getInstance();
        files.initPhotosPaths();
        files.addPhoto(new File("/pics/a.jpg"));
        files.addVideo(new File("/pics/b.mp4"));
        assertEquals(2, files.getFilesCount());
        assertEquals("/pics/a.jpg", files.getPath(0));
        assertEquals("file:////pics/a.jpg", files.getUriForPosition(0));
        // The last URI belongs to the newest entry, which here is a video.
        assertEquals("file:////pics/b.mp4", files.getLastPhotoUri());

        files.deleteFile(0);
        assertTrue(files.fileDeleted);
        assertEquals(1, files.getFilesCount());
        // Deleting shifts the later entries down one place.
        assertEquals("/pics/b.mp4", files.getPath(0));

        assertEquals(RuntimeEnvironment.getApplication().getFilesDir().toString(), files.getFilesPath());
        // Every character that is not a letter or digit is dropped, and null gives an empty name.
        assertEquals("httpsexamplecoma1jpg", FileManager.createFileNameFromUrl("https://example.com/a-1.jpg"));
        assertEquals("", FileManager.createFileNameFromUrl(null));
    }
}
