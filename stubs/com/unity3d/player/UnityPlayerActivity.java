// A plain stand-in for the Unity engine's player activity, which is not rebuilt here: it only hands
// the launch intent's "unity" command line through updateUnityCommandLineArguments.
package com.unity3d.player;

import android.app.Activity;
import android.os.Bundle;

public class UnityPlayerActivity extends Activity {
    protected String updateUnityCommandLineArguments(String cmdLine) {
        return cmdLine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike Unity's activity, this stub creates no UnityPlayer or content view.
        super.onCreate(savedInstanceState);
        String cmdLine = getIntent().getStringExtra("unity");
        getIntent().putExtra("unity", updateUnityCommandLineArguments(cmdLine));
    }
}
