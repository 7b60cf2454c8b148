/*
 * Holds the map keys used to read category and subcategory names and images from row maps, and
 * shows an error message in a plain alert.
 */
package com.valvotra.github.webserrvice;

import android.app.AlertDialog;
import android.content.Context;

/**
 * The keys of the server rows' fields, and the app's error alert.
 */
public class Helper {
    public static final String Key_category_name = "category_name";
    public static final String Key_category_image = "category_image";
    public static final String Key_sub_category_name = "sub_category_name";
    public static final String Key_subcategory_image = "subcategory_image";

    public static void customalerterror(String message, Context context) {
        // A null listener means OK only dismisses the alert.
        new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
    }
}
