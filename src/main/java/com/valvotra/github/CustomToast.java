/*
 * Shows a given message as a short toast on the context kept from construction, with nothing else
 * added to a plain toast.
 */
package com.valvotra.github;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows the app's messages as toasts.
 */
public class CustomToast {
    private Context context;

    public CustomToast(Context context) {
        this.context = context;
    }

    public void showToastSuccess(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
