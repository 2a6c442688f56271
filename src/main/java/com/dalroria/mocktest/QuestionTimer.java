/*
 * Counts down the test time. On each tick it writes the remaining time as HH:MM:SS into
 * MockQuestions' static timer string and text view and into timeLeftMillis; when the count reaches
 * zero it submits the test.
 */
package com.dalroria.mocktest;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

/**
 * Question timer
 *
 */
class QuestionTimer extends CountDownTimer {

	final MockQuestions questions;

	StringBuilder timerText = new StringBuilder();

	QuestionTimer(MockQuestions mockQuestions, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.questions = mockQuestions;
	}

	@Override
	public void onFinish() {
		questions.submitTest();
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Minutes and seconds drop the whole hours and minutes already counted. For example,
		// 3,725,000 ms shows "01:02:05".
		MockQuestions.timer = String.format(
				"%02d:%02d:%02d",
				TimeUnit.MILLISECONDS.toHours(millisUntilFinished),
				TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
						- TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS
								.toHours(millisUntilFinished)),
				TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished)
						- TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS
								.toMinutes(millisUntilFinished)));
		MockQuestions.timerView.setText(MockQuestions.timer);
		MockQuestions.timeLeftMillis = millisUntilFinished;
	}
}
