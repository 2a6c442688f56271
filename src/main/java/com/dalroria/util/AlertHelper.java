/*
 * Shows a titled message dialog with a success or failure icon and an OK button. The button's
 * listener does nothing, so pressing it only closes the dialog.
 */
package com.dalroria.util;

import android.app.AlertDialog;
import android.content.Context;

import copl.smartprep.R;

public class AlertHelper
{

    public void showAlert(Context context, String title, String message, Boolean status)
    {
        AlertDialog alertDialog = new AlertDialog.Builder(context).create();
        alertDialog.setTitle(title);
        alertDialog.setMessage(message);
        
        // A null status skips the whole dialog, so nothing is shown.
        if(status != null)
        {
            alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
            
            // set pop up function
            alertDialog.setButton("OK", new DialogClickListener(this));

            // show alert
            alertDialog.show();
        }
    }
}
