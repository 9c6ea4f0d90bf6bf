// Stand-in for the carrier payment SDK's listener of the exit prompt (the SDK is not rebuilt here).
package cn.egame.terminal.paysdk;

public interface EgameExitListener {
    void exit();

    void cancel();
}
