/*
 * Loads the same body resource with two variants and reads the resulting image's four pixels back.
 * It compares them with the loader's palette arrays.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/**
 * Resource 100 is a section of one chunk: a 4x1 PNG whose four palette entries are the body's
 * source colours, palette2, one pixel each.
 */
public class SpriteTest {

    @Test
    public void aBodyTakesItsVariantsColoursAndAnUnknownVariantKeepsTheStoredOnes() {
        // Decoding an image needs the emulator's device.
        Game.start();
        PaletteSpriteLoader loader = new PaletteSpriteLoader();

        // Variant 1 recolours the four source pixels with palette1.
        loader.loadBody(100, 1);
        assertPixels(loader.palette1, loader.bodyImage);

        // Variant 9 has no colours of its own, so the pixels keep the stored palette2 colours.
        loader.loadBody(100, 9);
        assertPixels(loader.palette2, loader.bodyImage);
    }

    private static void assertPixels(int[] colours, Image image) {
        assertEquals(4, image.getWidth());
        int[] pixels = new int[4];
        image.getRGB(pixels, 0, 4, 0, 0, 4, 1);
        for (int k = 0; k < 4; k++) {
            // getRGB gives ARGB values; masking with 0xFFFFFF drops the alpha byte, so only the
            // colour is compared with the palette entry.
            assertEquals(colours[k], pixels[k] & 0xFFFFFF);
        }
    }
}
