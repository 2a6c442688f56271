/*
 * Holds the size, position, text and bitmap state that a captcha subclass fills in, plus a color
 * picker that hands out six fixed colors without repeating. The width and height setters clamp
 * their values. randomColor keeps its history in a static list that every instance shares, so that
 * list must be created before the first call.
 */
package app.captcha;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.util.List;
import java.util.Random;

public abstract class BaseCaptcha {
    //~ Instance fields ....................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................
    public String       text       = "";
    /**
     * Holds the indexes 0 to 5 already handed out in the current round. It is static, so all
     * captchas share one round, and it stays null until a subclass assigns it.
     */
    protected static List<Integer> usedColors;
    protected Bitmap    bitmap;
    private int         height;
    protected int       width;
    protected int       x          = 0;
    protected int       y          = 0;
    
    //~ Methods ............................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................................
    public static int randomColor() {
        // start over once all six colors have been handed out
        if (usedColors.size() >= 6) {
            usedColors.clear();
        }

        final Random generator = new Random();
        // Redraws until it gets an unused index. With five indexes used, only one value in six is
        // accepted, so about six draws are expected.
        int random = generator.nextInt(6);
        while (usedColors.contains(random)) {
            random = generator.nextInt(6);
        }
        usedColors.add(random);

        int color;
        switch (random) {
        case 0:
            color = Color.YELLOW;
            break;
        case 1:
            color = Color.BLUE;
            break;
        case 2:
            color = Color.CYAN;
            break;
        case 3:
            color = Color.GREEN;
            break;
        case 4:
            color = Color.RED;
            break;
        case 5:
            color = Color.WHITE;
            break;
        // nextInt(6) only yields 0 to 5, so this branch is never reached.
        default:
            color = Color.CYAN;
            break;
        }

        return color;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Values from 1 to 9999 are kept; anything else, such as 0 or 20000, becomes 300.
     */
    public void setHeight(int height) {
        if (height > 0 && height < 10000) {
            this.height = height;
        }
        else {
            this.height = 300;
        }
    }

    public int getWidth() {
        return width;
    }

    /**
     * Uses the same range as the height, but an out-of-range width, such as -5, falls back to 100.
     */
    public void setWidth(int width) {
        if (width > 0 && width < 10000) {
            this.width = width;
        }
        else {
            this.width = 100;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
