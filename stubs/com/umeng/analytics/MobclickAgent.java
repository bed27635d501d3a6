// Stand-in for UMeng's MobclickAgent, the analytics SDK (an outside service, not rebuilt; the served
// com.umeng.umsdk jars are built for Android and fail the JVM's bytecode verifier): page start and end, resume and
// pause are taken and nothing is sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
