/*
 * Later-button handler for the free-version dialog: it starts MockListAcitvity when type is 2,
 * otherwise Dashboard, then cancels the dialog.
 */
package com.dalroria.careerorbits;

import android.content.DialogInterface;
import android.content.Intent;

class FreeVersionLaterListener implements DialogInterface.OnClickListener{
	
	final TestItemClickListener parent;
	private final int type;
	FreeVersionLaterListener(TestItemClickListener testItemClickListener,int type) {
		this.parent = testItemClickListener;
		this.type=type;
	}
	
public void onClick(final DialogInterface dialog,final int id) {
	// TestItemClickListener builds this listener on its type-19 path, so from there the Dashboard
	// branch is the one taken.
	if (type ==2) // Mocktest series
	{
					Intent intent = new Intent(parent.dashboard,MockListAcitvity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					parent.dashboard.startActivity(intent);
					dialog.cancel();
	}
	 else
     {
        	 Intent intent = new Intent(parent.dashboard,Dashboard.class);
        	 intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        	 parent.dashboard.startActivity(intent);
        	 dialog.cancel();			
     }
			     	
			      
			    
				     }
				
				}
