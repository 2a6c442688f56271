/*
 * Builds the practice list rows from a list of practice entries. Each row is inflated fresh from a
 * fixed layout and shows a coloured bar picked by the row's position. It also shows the entry's
 * name in a font loaded from the assets, the subject, and an image that appears only for entries
 * whose trial flag is 1.
 */
package com.dalroria.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import copl.smartprep.R;

import java.util.ArrayList;
import java.util.List;

public  class PracticeListAdapter extends ArrayAdapter
{
	final Context context;
	Typeface typeface;
	/**
	 * This path is inside the app's assets folder and is read by Typeface.createFromAsset on every
	 * getView call.
	 */
	String fontPath="fonts/myriadpro.otf";
	/**
	 * colorBar, nameView, subjectView and trailView are shared fields that getView reassigns for
	 * each row. After a call they point at the last row built.
	 */
	LinearLayout colorBar ;
	private List<PracticeEntry> items = new ArrayList<PracticeEntry>();
	TextView nameView,subjectView;
	ImageView trailView;

	@Override
	public Object getItem(int position) 
	{
		return getPracticeItem(position);
	}

	/**
	 * The resource id goes to the superclass only; getView always inflates
	 * R.layout.practicelistview. The caller's list is kept by reference as the item source.
	 */
	public PracticeListAdapter(Context context, int resource, List objects) {
		super(context, resource, objects);
		this.context = context;
		this.items = objects;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public PracticeEntry getPracticeItem(int position) {
		return items.get(position);
	}

	

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.practicelistview,
				parent, false);
		// The bar colour depends only on the position, not on the entry, so the same entry moves
		// colour when it changes position.
		colorBar = (LinearLayout) rowView.findViewById(R.id.color1);
		PracticeEntry practiceItem = getPracticeItem(position);
		String tempString=""+(position+1);
		colorBar.setBackgroundColor(colorForIndex(position)); 

		typeface=Typeface.createFromAsset(context.getAssets(),fontPath);

		nameView = (TextView) rowView.findViewById(R.id.name_prac);
		subjectView = (TextView) rowView.findViewById(R.id.subj);
		nameView.setText(practiceItem.getName());
		subjectView.setText(practiceItem.getSubject());
		nameView.setTypeface(typeface);

		trailView = (ImageView) rowView.findViewById(R.id.trail_img);
		// Only the exact value 1 shows the trial image. Any other value makes it INVISIBLE, so the
		// image still takes up its space and the row layout stays the same.
		if(practiceItem.getTrialFlag()==1)
		{
			trailView.setVisibility(View.VISIBLE);
		} else {	
			trailView.setVisibility(View.INVISIBLE);
		}	 
		return rowView;
	}

	/**
	 * Maps a position to a bar colour, repeating four colours in turn for positions 0 to 31:
	 * position 5 gives 5 mod 4 = 1, the same colour as case 1. Positions from 32 upward and
	 * negative positions all take the default, so position 33 is red rather than the second
	 * colour, and the pattern stops after 31.
	 */
	public static int colorForIndex(int number){
		int colors;

		switch(number) {
		case 0:
			colors = Color.parseColor("#e41e2f");//Red

			break;
		case 1:
			colors = Color.parseColor("#f0b300");

			break;
		case 2:
			colors = Color.parseColor("#1ab7ee");
			break;
		case 3:
			colors = Color.parseColor("#09a947");
			break;
		case 4:
			colors = Color.parseColor("#e41e2f");
			break;
		case 5:
			colors = Color.parseColor("#f0b300");

			break;
		case 6:
			colors = Color.parseColor("#1ab7ee");
			break;
		case 7:
			colors = Color.parseColor("#09a947");
			break;
		case 8:
			colors = Color.parseColor("#e41e2f");
			break;
		case 9: 
			colors = Color.parseColor("#f0b300");

			break;
		case 10:
			colors = Color.parseColor("#1ab7ee");
			break;
		case 11:
			colors = Color.parseColor("#09a947");
			break;
		case 12:
			colors = Color.parseColor("#e41e2f");
			break;
		case 13:
			colors = Color.parseColor("#f0b300");

			break;
		case 14:
			colors = Color.parseColor("#1ab7ee");

			break;
		case 15:
			colors = Color.parseColor("#09a947");
			break;
		case 16:
			colors = Color.parseColor("#e41e2f");
			break;
		case 17:
			colors = Color.parseColor("#f0b300");

			break;
		case 18:
			colors = Color.parseColor("#1ab7ee");
			break;
		case 19:
			colors = Color.parseColor("#09a947");
			break;
		case 20:
			colors = Color.parseColor("#e41e2f");

			break;
		case 21:
			colors = Color.parseColor("#f0b300");

			break;
		case 22:
			colors = Color.parseColor("#1ab7ee");

			break;
		case 23:
			colors = Color.parseColor("#09a947");

			break;
		case 24:
			colors = Color.parseColor("#e41e2f");//Red

			break;
		case 25:
			colors = Color.parseColor("#f0b300");

			break;
		case 26:
			colors = Color.parseColor("#1ab7ee");

			break;
		case 27:
			colors = Color.parseColor("#09a947");
			break;

		case 28:
			colors = Color.parseColor("#e41e2f");

			break;
		case 29:
			colors = Color.parseColor("#f0b300");
			break;
		case 30:
			colors = Color.parseColor("#1ab7ee");
			break;

		case 31:
			colors = Color.parseColor("#09a947");
			break;

		// Any position outside 0 to 31 lands here.
		default:
			colors = Color.parseColor("#e41e2f");//Red  
			break;
		}
		return colors; 
	}	 
}
