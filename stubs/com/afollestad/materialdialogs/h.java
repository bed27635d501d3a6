// Stand-in for material-dialogs' builder (the served 0.9 needs the support libraries): content, a positive
// button and its callback, cancelable; f() builds, shows and returns the dialog.
package com.afollestad.materialdialogs;

import android.content.Context;
import android.content.DialogInterface;

public class h {
    private final Context context;
    private CharSequence content;
    private CharSequence positiveText;
    private i callback;
    private boolean cancelable = true;

    public h(Context context) {
        this.context = context;
    }

    public h a(int content) {
        return a(context.getString(content));
    }

    public h a(String content) {
        this.content = content;
        return this;
    }

    public h b(int positiveText) {
        this.positiveText = context.getText(positiveText);
        return this;
    }

    public h a(i callback) {
        this.callback = callback;
        return this;
    }

    public h a(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MaterialDialog f() {
        final MaterialDialog dialog = new MaterialDialog(context);
        dialog.setMessage(content);
        dialog.setCancelable(cancelable);
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> callback.b(dialog));
        dialog.show();
        return dialog;
    }
}
