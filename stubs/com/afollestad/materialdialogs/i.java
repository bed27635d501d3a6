// Stand-in for material-dialogs' button callback (the served 0.9 needs the support libraries).
package com.afollestad.materialdialogs;

public abstract class i {
    // the positive button was pressed
    public abstract void b(MaterialDialog dialog);
}
