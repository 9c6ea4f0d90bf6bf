/*
 * Checks that the launcher intent of package com.rennerex.tank3.egame names tank3, then starts
 * tank3 from that intent. It then checks that the screen's first child is the game's
 * Cocos2dxGLSurfaceView and that billing.mContext holds the started game.
 */
package com.raltelio.tank3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.view.ViewGroup;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the game as Android does: the launcher intent of the app's package, then the activity it names. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherStartsTheGameOnItsGlView() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.rennerex.tank3.egame");
        assertEquals(tank3.class.getName(), launch.getComponent().getClassName());

        tank3 game = Robolectric.buildActivity(tank3.class, launch).setup().get();
        ViewGroup content = game.findViewById(android.R.id.content);
        System.out.println("Started " + launch.getComponent().flattenToShortString() + " showing " + content.getChildAt(0));
        // getInstance() returns the view constructed last, so this checks that the screen shows
        // the game's own GL view.
        assertSame(Cocos2dxGLSurfaceView.getInstance(), content.getChildAt(0));
        assertSame(game, billing.mContext);
    }
}
