/*
 * Tests, under Robolectric, the phone album path: VideoSystem._showPhoneAlbum starts
 * AlbumActivity, which asks the system picker for an image, and the picker's answer comes back to
 * Unity as a JSON message. answerPick plays the picker's part and lastCallback reads what Unity
 * got. _init is given "Video", the object name that PREFIX starts with.
 */
package com.mitanix.best.VideoLibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.mitanix.best.GameTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

public class VideoSystemTest extends GameTestBase {
    private static final String PREFIX = "Video.SDKCallback ";

    private static JSONObject lastCallback() throws Exception {
        List<String> messages = unityLog();
        String last = messages.get(messages.size() - 1);
        assertTrue(last, last.startsWith(PREFIX));
        return new JSONObject(last.substring(PREFIX.length()));
    }

    /**
     * Each call builds a fresh AlbumActivity from the same intent, so one _showPhoneAlbum serves
     * both answers. The activity must ask ACTION_PICK over external images for a result, and must
     * finish once it is answered.
     */
    private static AlbumActivity answerPick(Intent albumIntent, int resultCode, Intent result) {
        AlbumActivity album = Robolectric.buildActivity(AlbumActivity.class, albumIntent).setup().get();
        ShadowActivity.IntentForResult pick = shadowOf(album).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());
        shadowOf(album).receiveResult(pick.intent, resultCode, result);
        assertTrue(album.isFinishing());
        return album;
    }

    @Test
    public void showPhoneAlbum_sendsPickedPicture_orCode1WhenCancelled() throws Exception {
        VideoSystem._init("Video");
        VideoSystem._showPhoneAlbum();
        Intent albumIntent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AlbumActivity.class.getName(), albumIntent.getComponent().getClassName());

        Uri picture = Uri.parse("content://media/external/images/media/7");
        answerPick(albumIntent, Activity.RESULT_OK, new Intent().setData(picture));
        JSONObject picked = lastCallback();
        assertEquals("OnShowPhoneAlbum", picked.getString("FunctionName"));
        assertEquals(0, picked.getInt("ErrorCode"));
        assertEquals(picture.toString(), picked.getString("Data"));

        answerPick(albumIntent, Activity.RESULT_CANCELED, null);
        assertEquals(1, lastCallback().getInt("ErrorCode"));
    }
}
