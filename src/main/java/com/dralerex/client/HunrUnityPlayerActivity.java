/*
 * Makes the Unity player start with an OpenGL ES 3.0 flag unless one is already given, and adds
 * picture-in-picture: onCreate sets 16:9 parameters and onUserLeaveHint enters the mode. Both
 * steps run only on API 26 or later when the device reports the feature, and runtime errors from
 * these calls are ignored.
 */
package com.dralerex.client;

import android.app.PictureInPictureParams;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;

import com.unity3d.player.UnityPlayerActivity;

public final class HunrUnityPlayerActivity extends UnityPlayerActivity {
    @Override
    protected String updateUnityCommandLineArguments(String cmdLine) {
        if (cmdLine == null || cmdLine.trim().isEmpty()) {
            return "-force-gles30";
        }
        // Any existing "-force-gles" variant, such as "-force-gles31", is kept as is; "-batch"
        // becomes "-batch -force-gles30".
        return cmdLine.contains("-force-gles")
            ? cmdLine
            : cmdLine + " -force-gles30";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (supportsPictureInPicture()) {
            PictureInPictureApi26.updateParams(this);
        }
    }

    @Override
    public void onUserLeaveHint() {
        super.onUserLeaveHint();
        if (supportsPictureInPicture()) {
            PictureInPictureApi26.enter(this);
        }
    }

    private boolean supportsPictureInPicture() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            && getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Holds the API 26 calls so they run only after supportsPictureInPicture has checked the
     * version.
     */
    private static final class PictureInPictureApi26 {
        private static final Rational ASPECT_RATIO = new Rational(16, 9);

        private static PictureInPictureParams buildParams() {
            return new PictureInPictureParams.Builder()
                .setAspectRatio(ASPECT_RATIO)
                .build();
        }

        private static void updateParams(HunrUnityPlayerActivity activity) {
            try {
                activity.setPictureInPictureParams(buildParams());
            } catch (RuntimeException ignored) {
            }
        }

        private static void enter(HunrUnityPlayerActivity activity) {
            // Skips a second enter request while already in picture-in-picture.
            if (activity.isInPictureInPictureMode()) {
                return;
            }
            try {
                activity.enterPictureInPictureMode(buildParams());
            } catch (RuntimeException ignored) {
            }
        }
    }
}
