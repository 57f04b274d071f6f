/*
 * Wraps View.postOnAnimation, which runs the runnable on the next animation frame.
 */
package com.easemob.chatuidemo.weight;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }

}
