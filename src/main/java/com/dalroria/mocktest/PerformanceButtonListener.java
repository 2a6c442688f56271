/*
 * Opens MockEvaluation from the performance screen. The mock id and name are read from
 * MockPerformance's static fields at click time, so they reflect whichever instance last ran
 * onCreate.
 */
package com.dalroria.mocktest;

import android.content.Intent;
import android.view.View;

class PerformanceButtonListener implements View.OnClickListener {
    final MockPerformance performance;

    PerformanceButtonListener(MockPerformance performance) {
        this.performance = performance;
    }

    @Override
    public void onClick(View view) {
		Intent intent = new Intent(performance, MockEvaluation.class);
		intent.putExtra("mock_id", MockPerformance.mock_id);
		intent.putExtra("mock_name", MockPerformance.mock_name);
		performance.startActivity(intent);
    }
}
