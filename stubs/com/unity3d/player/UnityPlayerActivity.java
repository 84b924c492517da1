package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

/**
 * Stand-in for Unity's activity (Unity is not rebuilt here): like Unity's, it makes itself
 * UnityPlayer.currentActivity when it is created.
 */
public class UnityPlayerActivity extends Activity {
    /**
     * Sets only currentActivity; Unity's activity also builds the UnityPlayer and shows it as its
     * content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UnityPlayer.currentActivity = this;
    }
}
