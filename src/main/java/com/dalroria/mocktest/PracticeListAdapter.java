/*
 * Adapter for the practice list, sharing the mock test row layout. Each row shows a PracticeItem's
 * serial number, name and action label rendered from HTML. The action is blue and opens a screen
 * through PracticeItemClickListener only when the status is 1; otherwise it is grey and disabled.
 */
package com.dalroria.mocktest;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dalroria.util.SessionStore;

import copl.smartprep.R;

import java.util.List;

public class PracticeListAdapter extends BaseAdapter {
    /**
     * Read directly by PracticeItemClickListener, together with context, when a row is clicked.
     */
    List<PracticeItem> items;
    private int layoutId = R.layout.mocktest_listview;
    Context context;

    public PracticeListAdapter(Context context, List<PracticeItem> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row id equals position, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        // Inflates a new row only when no view is recycled; an exception during inflation is only
        // printed.
        if (view == null) {
            try {
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(layoutId, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        TextView nameMockTest = (TextView) view.findViewById(R.id.name_prac);
        TextView snoMockTest = (TextView) view.findViewById(R.id.s_no_prac);
        TextView action = (TextView) view.findViewById(R.id.action_prac);

        snoMockTest.setText("" + items.get(position).getSerialNo());
        nameMockTest.setText(items.get(position).getName());
        action.setText(Html.fromHtml(items.get(position).getAction()));

        SessionStore sessionStore = new SessionStore();
        // The package id is parsed from the session string currentMockPackage on every bind; a
        // non-numeric value makes parseInt throw.
        final int packageId = Integer.parseInt(sessionStore.getString("currentMockPackage"));
        items.get(position).getMockSubTypeId();

        if (items.get(position).getStatus() == 1) {
            // A recycled row may come from a disabled one, so it is enabled and coloured again.
            action.setTextColor(Color.parseColor("#1ab7ee"));
            action.setEnabled(true);
            action.setOnClickListener(
                    new PracticeItemClickListener(this, sessionStore, packageId, position));
        } else {
            // A disabled view does not deliver clicks, so a listener left on a recycled row has no
            // effect here.
            action.setTextColor(Color.parseColor("#333333"));
            action.setEnabled(false);
        }

        return view;
    }
}
