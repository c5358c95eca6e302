/*
 * Shows the terms page bundled in the app assets in a dialog that has a centred bold custom title
 * and a Close button, which only dismisses the dialog.
 */
package com.valnotix.Utils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.valnotix.R;

public class SpecialFunctions {

    public static void showTermsDialog(Context context){
        LayoutInflater li = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View newLay = li.inflate(R.layout.terms_lay, null);
        final WebView termsView = (WebView) newLay.findViewById(R.id.web_view);
        // Loading starts before the dialog appears; the layout is inflated with no parent so that
        // the dialog can take it as its view.
        termsView.loadUrl("file:///android_asset/terms.html");

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        TextView title = new TextView(context);
        title.setText(R.string.terms_title);
        // Padding is in raw pixels, while the text size of 15 is in scaled pixels.
        title.setPadding(25, 25, 0, 25);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(context.getResources().getColor(R.color.black));
        title.setTypeface(null, Typeface.BOLD);
        title.setTextSize(15);
        builder.setCustomTitle(title);
        builder.setView(newLay);
        builder.setPositiveButton("Close", null);
        builder.show();
    }
}
