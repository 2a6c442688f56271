/*
 * Builds the captcha bitmap once, at construction. Random characters from the chosen set are drawn
 * over a two-color gradient, each with a random color, skew and position, and the same characters
 * end up in text. The constructor resets the shared color history first, so the backdrop and the
 * first characters get distinct colors.
 */
package app.captcha;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import java.io.CharArrayWriter;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

/** The captcha class which generates anti-bot captcha images.
 */
public class Captcha extends BaseCaptcha {
    protected  CharacterSet charset;
    private int              length;
    
    //~ Public Constructors ..................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................
    
    /** Constructor that accepts a height, width and size of captcha and a character set.
    * <p> Example usage:
      * <p>Captcha captcha = new Captcha(40, 120, 5, CharacterSet.NUMBERS_ONLY);
    */
    public Captcha(final int height, final int width, final int size, final CharacterSet charset) {
       
        // Size, charset and length must all be set before createImage runs, because it reads each
        // of them. The size must be nonzero, since the gradient divides the width by it.
        setWidth(width);
        setHeight(height);
        this.charset = charset;

        usedColors = new ArrayList<Integer>();
        length = size;
        bitmap = createImage();
    }
       
    protected Bitmap createImage() {

        // Uses integer division: width 120, height 40 and length 5 give a gradient ending at (24,
        // 20). Past that point it is mirrored, so it sweeps back and forth across the image.
        final LinearGradient gradient = new LinearGradient(0, 0, getWidth() / length, getHeight() / 2, randomColor(), randomColor(), Shader.TileMode.MIRROR);
        
        final Paint rectPaint = new Paint();
        rectPaint.setDither(true);
        rectPaint.setShader(gradient);

        final Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        final Canvas backdrop = new Canvas(bitmap);
        backdrop.drawRect(0, 0, getWidth(), getHeight(), rectPaint);

        final Paint textPaint = new Paint();
        textPaint.setDither(true);
        // The ratio is truncated before scaling: 120 / 40 = 3 gives size 60, and any image taller
        // than it is wide gives size 0.
        textPaint.setTextSize((getWidth() / getHeight()) * 20);

        final Random rand = new SecureRandom();
        
        final CharArrayWriter arrayWriter = new CharArrayWriter();
        text = "";
        for (int i = 0; i < length; i++) {
            char toDraw = ' ';
            // Each fixed set maps straight to a case. LETTERS_ONLY draws 0 or 1, while
            // NUMBERS_AND_LETTERS or a null charset draws 0, 1 or 2.
            final int selectAlpha = charset == CharacterSet.UPPERCASE_ONLY ? 0 : charset == CharacterSet.LOWERCASE_ONLY ? 1
                    : charset == CharacterSet.NUMBERS_ONLY ? 2 : rand.nextInt(charset == CharacterSet.LETTERS_ONLY ? 2 : 3);

            switch (selectAlpha) {
            case 0:
                final int uppIntToDraw = 65 + rand.nextInt(26);
                toDraw = (char) (uppIntToDraw);
                break;
            case 1:
                final int lowIntToDraw = 97 + rand.nextInt(26);
                toDraw = (char) (lowIntToDraw);
                break;
            case 2:
                // Offsets 0 to 8 from 49 give '1' to '9', so zero never appears.
                final int numberIntToDraw = 49 + rand.nextInt(9);
                toDraw = (char) (numberIntToDraw);
                break;
            }
                arrayWriter.append(toDraw);
                text = text + toDraw;
            }

            char[] charsToDraw = arrayWriter.toCharArray();
            for ( int i = 0; i < charsToDraw.length; i++ )
            {
                // x is a field that is not reset here, so positions accumulate. With length 5,
                // each step adds 15 plus a remainder below 59, and the sum is then narrowed back
                // to int.
                x += 30- (length * 3) + ((Math.abs(rand.nextInt()) % (65 - (1.2 * length))));
                y = 50 + (Math.abs(rand.nextInt()) % 50);

                Canvas textCanvas = new Canvas(bitmap);
                textPaint.setTextSkewX(rand.nextFloat() - rand.nextFloat());
                // Each character takes the next unused color. With length 5, the gradient uses two
                // of the six colors and the first four characters take the other four; the fifth
                // starts a new round.
                textPaint.setColor(randomColor());
                textCanvas.drawText(charsToDraw, i, 1, x, y, textPaint);
                textPaint.setTextSkewX(0.0f);
            }

            return bitmap;
    }
}
