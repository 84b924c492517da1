/*
 * Holds a single headless, retained Fragment tied to one stored activity, and uses it to open the
 * album screen. install keeps only the first activity given. getInstance creates the fragment and
 * adds it to that activity on its first call. ShowPhoneAlbum starts AlbumActivity from the stored
 * activity.
 */
package com.mitanix.best.VideoLibrary;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

public class XLAndroidUtility extends Fragment {
    private static XLAndroidUtility mInstance;
    public static Activity attachActivity;

    public static void install(Activity activity) {
        // Later calls are ignored, even when they pass a different activity.
        if (attachActivity == null) {
            attachActivity = activity;
        }
    }
    public static XLAndroidUtility getInstance(){
        if (mInstance == null){
            mInstance = new XLAndroidUtility();
            // install must have run first; a null attachActivity makes this line throw.
            FragmentManager fm = attachActivity.getFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(mInstance,XLAndroidUtility.class.getName()).commit();

        }
        return mInstance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is retained, so it survives configuration changes of the host activity.
        setRetainInstance(true);
    }


    /**
     * This is static and needs no instance, yet calling it through getInstance also adds the
     * fragment on first use.
     */
    public static void ShowPhoneAlbum(){
        Intent intent = new Intent(attachActivity,AlbumActivity.class);

        attachActivity.startActivity(intent);

    }
}
