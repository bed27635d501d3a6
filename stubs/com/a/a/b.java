// Stand-in for the analytics SDK (an outside service, not rebuilt): page start and end, resume and pause are
// taken and nothing is sent.
package com.a.a;

import android.content.Context;

public class b {

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
