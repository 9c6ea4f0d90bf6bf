/*
 * Runs each call the native game makes into Java against a tank3 activity launched under
 * Robolectric. Shadows swap billing's native success and fail so their results land in toGame, and
 * let EgamePay.pay be forced to a paid or cancelled answer. Purchases are queued: buy() calls
 * showPay, idles the main looper so the payment runs, checks what pay was sent, and returns what
 * reached the game. The exit test refuses and records System.exit through a security manager, and
 * the statistics test captures System.out.
 */
package com.raltelio.tank3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.util.reflector.Static;

/** The calls the native game makes into the Java side, each made here on the launched game. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {GameCallsTest.ShadowBilling.class, GameCallsTest.ShadowEgamePay.class})
public class GameCallsTest {
    /** What reached the game through billing's native success and fail. */
    static final List<String> toGame = new ArrayList<>();

    // Records each result as text instead of entering native code, so success(0) adds "success 0"
    // and fail(3) adds "fail 3".
    @Implements(billing.class)
    public static class ShadowBilling {
        @Implementation
        protected static void success(int result) {
            toGame.add("success " + result);
        }

        @Implementation
        protected static void fail(int result) {
            toGame.add("fail " + result);
        }
    }

    /** Lets a test make the payment answer paid or cancelled; otherwise the stand-in answers. */
    @Implements(EgamePay.class)
    public static class ShadowEgamePay {
        /**
         * Set by a test to "paid" or "cancel"; any other value, including the null that startGame
         * resets it to, lets the unshadowed pay answer.
         */
        static String answer;
        /**
         * Holds the parameters of the latest pay call, so buy() can check the alias and priority
         * sent.
         */
        static Map<String, String> asked;

        @Implementation
        protected static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
            asked = params;
            if ("paid".equals(answer)) {
                listener.paySuccess(params);
            } else if ("cancel".equals(answer)) {
                listener.payCancel(params);
            } else {
                // The @Direct reflector reaches EgamePay.pay itself rather than this shadow; the
                // EgamePay shown answers with payFailed and -1.
                reflector(EgamePayReflector.class).pay(activity, params, listener);
            }
        }
    }

    @ForType(EgamePay.class)
    interface EgamePayReflector {
        @Static
        @Direct
        void pay(Activity activity, Map<String, String> params, EgamePayListener listener);
    }

    private tank3 game;

    @Before
    public void startGame() {
        // The answer is static and outlives a test, so it is cleared before each launch.
        ShadowEgamePay.answer = null;
        game = Robolectric.buildActivity(tank3.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String buy(int item) {
        toGame.clear();
        // showPay must return 1 at once while nothing has reached the game yet; the payment runs
        // only when the looper is idled.
        assertEquals(1, billing.showPay(item));
        assertTrue(toGame.isEmpty());
        idle();
        // The alias sent must be the payCode entry of the bought item.
        assertEquals(billing.payCode[item], ShadowEgamePay.asked.get("toolsAlias"));
        assertEquals("sms", ShadowEgamePay.asked.get("priority"));
        return String.join(",", toGame);
    }

    @Test
    public void eachPurchaseAnswerReachesTheGameForItsItem() {
        // With no answer forced, the payment fails, so item 3 gets "fail 3"; a cancel also reaches
        // the game as a fail, as item 9 shows.
        assertEquals("fail 3", buy(3));
        ShadowEgamePay.answer = "paid";
        assertEquals("success 0", buy(0));
        ShadowEgamePay.answer = "cancel";
        assertEquals("fail 9", buy(9));
    }

    @Test
    public void moreGamesShowsTheUserTheSdkAnswer() {
        billing.moreGame();
        // The test requires only that some toast was shown, whatever its text.
        assertNotNull(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exitPromptCancelKeepsTheGameAndConfirmEndsIt() {
        clickExitPrompt(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(game.isFinishing());

        // An array lets the anonymous security manager store the exit status; -1 means exit was
        // never asked for.
        int[] status = {-1};
        System.setSecurityManager(new SecurityManager() {
            // Allows every other permission, so only exiting is refused and the later
            // setSecurityManager(null) still succeeds.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit from ending the test JVM; the exception comes back
                // out of the click, which assertThrows expects.
                throw new SecurityException("exit refused in the test");
            }
        });
        try {
            assertThrows(SecurityException.class, () -> clickExitPrompt(DialogInterface.BUTTON_POSITIVE));
        } finally {
            System.setSecurityManager(null);
        }
        // Confirming must both finish the activity and ask to exit with status 0.
        assertTrue(game.isFinishing());
        assertEquals(0, status[0]);
    }

    private static void clickExitPrompt(int button) {
        billing.exitGame();
        // The prompt appears only after the looper runs what exitGame queued.
        idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(button).performClick();
        // Idling again lets whatever the clicked button queued run before the caller checks.
        idle();
    }

    @Test
    public void statisticsLogTheLevelAndKingNames() {
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer before System.out is restored.
        System.setOut(new PrintStream(log, true));
        try {
            tank3.statistics_selectMap(4);
            tank3.statistics_playGame(5);
            tank3.statistics_gameOver(6);
            tank3.statistics_mapKing(1);
            tank3.statistics_mapKing(7);
        } finally {
            System.setOut(out);
        }
        String logged = log.toString();
        assertTrue(logged.contains("statistics_selectMap:4"));
        assertTrue(logged.contains("statistics_playGame:5"));
        assertTrue(logged.contains("statistics_gameOver:6"));
        // Levels 1 and 7 log kingName[0] and kingName[6], so level n logs kingName[n-1]; levels 0
        // and 8 fall outside the array.
        assertTrue(logged.contains("mapKingName:" + tank3.kingName[0]));
        assertTrue(logged.contains("mapKingName:" + tank3.kingName[6]));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> tank3.statistics_mapKing(0));
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> tank3.statistics_mapKing(8));
    }
}
