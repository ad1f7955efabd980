// Stand-in for the Unity engine's player view. The engine is not rebuilt here: this is a plain view of one colour
// where the game would draw.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class UnityPlayer extends View {
    public UnityPlayer(Context context) {
        super(context);
        setBackgroundColor(0xFF1B5E20);
        setFocusable(true);
        Log.i("StandIn", "UnityPlayer: engine view created");
    }
}
