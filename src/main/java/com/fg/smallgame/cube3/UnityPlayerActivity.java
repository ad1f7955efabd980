package com.fg.smallgame.cube3;

import android.os.Bundle;

import com.unity3d.player.UnityPlayer;
import com.zenberix.activity.BaseActivity;

/** The game's launcher activity: the engine's view, with the ads and the payment SDK handed the activity. */
public class UnityPlayerActivity extends BaseActivity {
    protected UnityPlayer mUnityPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The engine's view is built and shown before the ad manager is handed the activity.
        mUnityPlayer = new UnityPlayer(this);
        setContentView(mUnityPlayer);
        // Focus goes to the engine's view so it gets key input.
        mUnityPlayer.requestFocus();
        AdManager.getInstance().initWithActivity(this);
    }

    /** BACK ends the game. */
    @Override
    public void onBackPressed() {
        // Hands a FinishTask for this activity to the UI thread.
        runOnUiThread(new FinishTask(this));
    }
}
