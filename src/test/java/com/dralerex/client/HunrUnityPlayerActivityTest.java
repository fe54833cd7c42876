/*
 * Launches HunrUnityPlayerActivity under Robolectric with a given "unity" command line, then
 * checks what the activity leaves in that extra and whether leaving the app enters
 * picture-in-picture. Each launch first resolves the package's launcher intent, so the manifest
 * must route it to this activity.
 */
package com.dralerex.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HunrUnityPlayerActivityTest {
    private final PackageManager packageManager = RuntimeEnvironment.getApplication().getPackageManager();

    private HunrUnityPlayerActivity launch(String cmdLine) {
        Intent intent = packageManager.getLaunchIntentForPackage("com.ABC.hisinhngcrng2");
        assertEquals(HunrUnityPlayerActivity.class.getName(), intent.getComponent().getClassName());
        intent.putExtra("unity", cmdLine);
        // setup() drives the activity through create and resume, so the stub's onCreate has
        // already rewritten the extra before the test reads it.
        return Robolectric.buildActivity(HunrUnityPlayerActivity.class, intent).setup().get();
    }

    private String launchedCommandLine(String cmdLine) {
        return launch(cmdLine).getIntent().getStringExtra("unity");
    }

    @Test
    public void launchAddsTheGlesFlag() {
        assertEquals("-batch -force-gles30", launchedCommandLine("-batch"));
    }

    @Test
    public void keepsAGlesFlagAndFillsABlankCommandLine() {
        assertEquals("-batch -force-gles20", launchedCommandLine("-batch -force-gles20"));
        // A whitespace-only line is expected to become just the flag, with no leading space kept.
        assertEquals("-force-gles30", launchedCommandLine(" "));
    }

    @Test
    public void entersPictureInPictureOnLeavingOnlyWithTheFeature() {
        HunrUnityPlayerActivity withoutFeature = launch("-batch");
        withoutFeature.onUserLeaveHint();
        assertFalse(withoutFeature.isInPictureInPictureMode());

        // The feature is switched on only before the second launch, so the first activity shows
        // that leaving without it stays out of picture-in-picture.
        shadowOf(packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        HunrUnityPlayerActivity withFeature = launch("-batch");
        withFeature.onUserLeaveHint();
        assertTrue(withFeature.isInPictureInPictureMode());
    }
}
