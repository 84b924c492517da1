/*
 * Opens the system image picker as soon as the activity is created. It reports the outcome to
 * Unity through VideoSystem and then finishes, so it lives for a single pick.
 */
package com.mitanix.best.VideoLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * 从相册选一张图片，把它的 uri 发给 Unity（OnShowPhoneAlbum，取消时 ErrorCode 为 1）
 */
public class AlbumActivity extends Activity {
    private static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for any other request code is ignored, and the activity stays open.
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        // Only an OK result that carries a uri counts as a pick. A cancel, or an OK without data,
        // sends ErrorCode 1 with empty data.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            VideoSystem.CallUnity(VideoSystem.ToJson("OnShowPhoneAlbum", 0, data.getData().toString()));
        } else {
            VideoSystem.CallUnity(VideoSystem.ToJson("OnShowPhoneAlbum", 1, ""));
        }
        finish();
    }
}
