/*
 * Keeps its AlertHelper owner; onClick is empty, so a click only closes the dialog.
 */
package com.dalroria.util;

import android.content.DialogInterface;

class DialogClickListener implements DialogInterface.OnClickListener
{
    final AlertHelper owner;

    DialogClickListener(AlertHelper param)
    {
        owner = param;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
    }
}
