/*
 * Handles the reply to one student-list request from InfomationActivity.loadPage and routes it by
 * the page that request asked for. Page 0 replaces the list, later pages are appended, and network
 * errors or error replies go to showNetError.
 */
package com.ixsalor.school.Activity;

import android.content.Context;

import com.ixsalor.xsc.Model.Student;
import com.ixsalor.xsc.R;
import com.ixsalor.xsc.Request.RequestCallback;
import com.ixsalor.xsc.util.DesUtil;
import com.ixsalor.xsc.util.Logger;

class StudentPageCallback extends RequestCallback {
    final InfomationActivity activity;
    final int page;

    StudentPageCallback(InfomationActivity activity, Context context, int page) {
        super(context);
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onError(com.ixsalor.xsc.Model.Error error, int status) {
        super.onError(error, status);
        activity.showNetError();
    }

    @Override
    public void onRawData(String s) {
        super.onRawData(s);
        // Decrypted with the same resource key that loadPage used for the request.
        String out = DesUtil.decrypt(activity.getString(R.string.des_key), s);
        String type = out.substring(2, 6);
        Logger.log("type" + type);
        Logger.log("out" + out);
        // an error reply starts with a "type" key
        if (type.equals("type")) {
            activity.showNetError();
        } else {
            Student student = Student.getStudent(out);
            // A reply for page 0, whether from the first load, a refresh or a rescan, replaces the
            // list; page 1 or higher is appended.
            if (page >= 1) {
                activity.appendPage(student);
            } else {
                activity.showFirstPage(student);
            }
        }
    }
}
