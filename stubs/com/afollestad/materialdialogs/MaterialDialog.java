// Stand-in for material-dialogs' MaterialDialog (the served 0.9 needs the support libraries): a platform
// AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }
}
