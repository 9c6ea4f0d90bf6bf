/* Stand-in for the game's native library libcocos2dcpp (the cocos2d-x game proper, not rebuilt here).
 * It lets tank3's System.loadLibrary("cocos2dcpp") succeed and receives the purchase results that
 * billing hands to the game; it only reports them on stderr. */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_raltelio_tank3_billing_success(JNIEnv *env, jclass cls, jint result)
{
    fprintf(stderr, "game: success(%d)\n", (int) result);
}

JNIEXPORT void JNICALL Java_com_raltelio_tank3_billing_fail(JNIEnv *env, jclass cls, jint result)
{
    fprintf(stderr, "game: fail(%d)\n", (int) result);
}
