/*
 * Click handler for the action cell of one mock test row. It stores the current package id in the
 * session, then opens MockPerformance when the row's action reads Performance and
 * MockTestInstruction otherwise.
 */
package com.dalroria.mocktest;

import android.content.Intent;
import android.view.View;

import com.dalroria.util.JsonStore;
import com.dalroria.util.SessionStore;

class MockTestItemClickListener implements View.OnClickListener {
    final MockTestListAdapter adapter;
    private final SessionStore prefs;
    private final int packageId;
    private final int position;

    MockTestItemClickListener(MockTestListAdapter adapter, SessionStore prefs, int packageId, int position) {
        this.adapter = adapter;
        this.prefs = prefs;
        this.packageId = packageId;
        this.position = position;
    }

    /**
     * The row is fetched from adapter.items at click time, using the position captured when the
     * row was bound, so it sees the list as it is then.
     */
    public void onClick(View v) {
        prefs.putString("package_id", "" + packageId);
        if (adapter.items.get(position).getAction().equalsIgnoreCase("Performance")) {
            Intent intentMockPerformanceActivity = new Intent(
                    adapter.context, MockPerformance.class);
            intentMockPerformanceActivity.putExtra("mock_id", adapter.items.get(position).getMockId());
            // Integer.parseInt throws NumberFormatException when customer_id is absent or not a
            // whole number, and then no screen opens.
            intentMockPerformanceActivity.putExtra("student_id", Integer.parseInt(JsonStore.strings.get("customer_id")));
            intentMockPerformanceActivity.putExtra("mock_name", adapter.items.get(position).getName());
            adapter.context.startActivity(intentMockPerformanceActivity);
        } else {
            Intent intentMockTestInstructionActivity = new Intent(
                    adapter.context, MockTestInstruction.class);
            // NO_HISTORY keeps the instruction screen out of the back stack once the user leaves
            // it.
            intentMockTestInstructionActivity.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intentMockTestInstructionActivity.putExtra("mock_id", adapter.items.get(position).getMockId());
            intentMockTestInstructionActivity.putExtra("mock_name", adapter.items.get(position).getName());
            adapter.context.startActivity(intentMockTestInstructionActivity);
        }
    }
}
