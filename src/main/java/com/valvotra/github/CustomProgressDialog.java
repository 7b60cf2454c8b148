package com.valvotra.github;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * Dialog that shows a spinning progress bar while a request is out.
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context);
        setContentView(new ProgressBar(context));
    }
}
