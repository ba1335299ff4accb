package textstyle;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * Colours text, and makes it bold when asked.
 */
public final class TextColorSpan extends CharacterStyle {
    public final int color;
    public final boolean bold;

    public TextColorSpan(int color, boolean bold) {
        this.color = color;
        this.bold = bold;
    }

    /** Bit 2 of defaults leaves bold at its default, false. */
    public TextColorSpan(int color, boolean bold, int defaults) {
        this(color, (defaults & 2) == 0 && bold);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(color);
        paint.setFakeBoldText(bold);
    }
}
