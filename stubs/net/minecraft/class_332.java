// Stand-in for the game's draw context, intermediary class_332 (DrawContext): draws, alpha-blended, into an ARGB image.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class class_332 {
    public final BufferedImage image;
    private final Graphics2D graphics;

    public class_332(int scaledWidth, int scaledHeight) {
        image = new BufferedImage(scaledWidth, scaledHeight, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public int method_51421() {
        return image.getWidth();
    }

    public int method_51443() {
        return image.getHeight();
    }

    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        graphics.setColor(new Color(argb, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    public void method_49601(int x, int y, int width, int height, int argb) {
        method_25294(x, y, x + width, y + 1, argb);
        method_25294(x, y + height - 1, x + width, y + height, argb);
        method_25294(x, y + 1, x + 1, y + height - 1, argb);
        method_25294(x + width - 1, y + 1, x + width, y + height - 1, argb);
    }

    /**
     * The shadow argument is ignored here; the game draws a darker copy one pixel down and right
     * when it is true.
     */
    public int method_51433(class_327 renderer, String text, int x, int y, int argb, boolean shadow) {
        graphics.setFont(renderer.font);
        // As in the game, capitals stand 7 pixels tall with their tops at y.
        int baseline = y + 7;
        graphics.setColor(new Color(argb, true));
        graphics.drawString(text, x, baseline);
        return x + renderer.method_1727(text);
    }
}
