// Stand-in for the carrier payment SDK (not rebuilt here): no payment can be made, so every payment
// answers unpaid; "more games" has no catalogue to show; the exit prompt is a plain dialog.
package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.Toast;

import java.util.Map;

public class EgamePay {
    public static void init(Activity activity) {
    }

    public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
        listener.payFailed(params, -1);
    }

    public static void moreGame(Activity activity) {
        Toast.makeText(activity, "No more games here", Toast.LENGTH_SHORT).show();
    }

    public static void exit(Activity activity, EgameExitListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage("Exit the game?")
                .setPositiveButton("Exit", (dialog, which) -> listener.exit())
                .setNegativeButton("Cancel", (dialog, which) -> listener.cancel())
                .setCancelable(false)
                .show();
    }
}
