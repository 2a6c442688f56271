/*
 * Chooses which characters Captcha draws; NUMBERS_AND_LETTERS mixes uppercase letters, lowercase
 * letters and digits.
 */
package app.captcha;

public enum CharacterSet {
    UPPERCASE_ONLY, LOWERCASE_ONLY, NUMBERS_ONLY, LETTERS_ONLY, NUMBERS_AND_LETTERS;
}
