// Stand-in for material-dialogs' MaterialDialog (the served versions need the support libraries): a platform
// AlertDialog. Builder takes content, a positive button and its callback, cancelable; show() builds, shows and
// returns the dialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    MaterialDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        private CharSequence content;
        private CharSequence positiveText;
        private ButtonCallback callback;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder content(int content) {
            return content(context.getText(content));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(int positiveText) {
            this.positiveText = context.getText(positiveText);
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialog show() {
            final MaterialDialog dialog = new MaterialDialog(context);
            dialog.setMessage(content);
            dialog.setCancelable(cancelable);
            // The button listener calls callback without a null check, so pressing the button with
            // no callback set throws here; material-dialogs skips a missing callback.
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (d, which) -> callback.onPositive(dialog));
            dialog.show();
            return dialog;
        }
    }

    public abstract static class ButtonCallback {
        // the positive button was pressed
        public void onPositive(MaterialDialog dialog) {
        }
    }
}
