/*
 * Checks EditText contents and shows an error on the field when a check fails. Every check trims
 * the text and clears the old error first.
 */
package com.dalroria.util;

import android.widget.EditText;

import java.util.regex.Pattern;

public class InputValidator {

    public static boolean validateEmail(EditText editText, boolean required) {
        return validatePattern(editText, "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$", "Invalid Email", required);
    }

    public static boolean validatePhone(EditText editText, boolean required) {
        // Accepts exactly ten digits and nothing else: 0123456789 passes and 012-3456789 fails.
        return validatePattern(editText, "\\d{3}\\d{7}", "Invalid number.", required);
    }

    public static boolean validatePattern(EditText editText, String pattern, String message, boolean required) {
        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (required && !InputValidator.validateRequired(editText)) { return false; }

        // The pattern is applied only when required is true; with required false, any text, even
        // invalid text, returns true.
        if (required && !Pattern.matches(pattern, text)) {
            editText.setError(message);

            return false;
        }

        return true;
    }

    public static boolean validateRequired(EditText editText) {
        String text = editText.getText().toString().trim();
        editText.setError(null);

        if (text.length() == 0) {
            editText.setError("Required");

            return false;
        }

        return true;
    }

    public static boolean validateUsername(EditText editText, boolean required) {
        return validateRequiredUsername(editText, required);
    }

    /**
     * A non-required username is always accepted. A required one must be non-empty and then at
     * least six characters after trimming.
     */
    public static boolean validateRequiredUsername(EditText editText, boolean required) {
        if (required && !InputValidator.validateRequired(editText)) { return false; }

        if (required && !InputValidator.validateUsernameLength(editText)) { return false; }

        return true;
    }

    public static boolean validateUsernameLength(EditText editText) {
        String text = editText.getText().toString().trim();
        editText.setError(null);

        // Only the length is tested: '  abc12 ' trims to five characters and fails, while 'ab cd!'
        // has six and passes.
        if (text.length() < 6) {
            editText.setError("Username must be at least 6 characters. Please don't put any space, !@#$ or other special characters.");

            return false;
        }

        return true;
    }

}
