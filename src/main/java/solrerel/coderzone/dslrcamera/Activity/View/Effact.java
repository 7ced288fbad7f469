package solrerel.coderzone.dslrcamera.Activity.View;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.ImageView;

/**
 * The colour effects. Each sets a ColorMatrix on the ImageView as its colour filter; the numbers
 * follow FilterAdpter's names in order, so applyEffect1 is Greyscale and applyEffect22 Punch.
 */
public class Effact {

    /**
     * Sets the saturation (0 grey, 1 unchanged), then scales each channel and adds one offset to
     * all three. For example, scales of 1.5 with an offset of 128 * (1 - 1.5) raise the contrast
     * around mid grey.
     */
    public static void applyMatrix(ImageView imageView, float saturation, float red, float green, float blue, float offset) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        matrix.postConcat(new ColorMatrix(new float[]{
                red, 0, 0, 0, offset,
                0, green, 0, 0, offset,
                0, 0, blue, 0, offset,
                0, 0, 0, 1, 0}));
        imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
    }

    public static void applyEffectNone(ImageView imageView) {
        imageView.clearColorFilter();
    }

    // Greyscale: no colour left.
    public static void applyEffect1(ImageView imageView) {
        applyMatrix(imageView, 0, 1, 1, 1, 0);
    }

    // Sepia: grey toned brown.
    public static void applyEffect2(ImageView imageView) {
        applyMatrix(imageView, 0, 1.07f, 0.87f, 0.62f, 10);
    }

    // Bloom: brighter and a little richer.
    public static void applyEffect4(ImageView imageView) {
        applyMatrix(imageView, 1.1f, 1.15f, 1.15f, 1.15f, 25);
    }

    // Kakao: muted cocoa browns.
    public static void applyEffect5(ImageView imageView) {
        applyMatrix(imageView, 0.8f, 1.1f, 0.95f, 0.75f, 10);
    }

    // Old: faded and yellowed.
    public static void applyEffect6(ImageView imageView) {
        applyMatrix(imageView, 0.3f, 1.1f, 1, 0.8f, 20);
    }

    // Moon: grey with a cold cast.
    public static void applyEffect7(ImageView imageView) {
        applyMatrix(imageView, 0, 0.9f, 1, 1.2f, 0);
    }

    // Night: dark and blue.
    public static void applyEffect9(ImageView imageView) {
        applyMatrix(imageView, 0.6f, 0.5f, 0.6f, 0.9f, -10);
    }

    // Gold: warm yellow.
    public static void applyEffect11(ImageView imageView) {
        applyMatrix(imageView, 0.9f, 1.25f, 1.05f, 0.6f, 0);
    }

    // Blue: blue raised, red lowered.
    public static void applyEffect12(ImageView imageView) {
        applyMatrix(imageView, 1, 0.8f, 0.9f, 1.3f, 0);
    }

    // Charm: a soft rose.
    public static void applyEffect14(ImageView imageView) {
        applyMatrix(imageView, 1.1f, 1.15f, 0.9f, 1.05f, 5);
    }

    // Happy: bright and saturated.
    public static void applyEffect15(ImageView imageView) {
        applyMatrix(imageView, 1.5f, 1.1f, 1.1f, 1, 10);
    }

    // Candy: pink and sweet.
    public static void applyEffect16(ImageView imageView) {
        applyMatrix(imageView, 1.3f, 1.2f, 0.85f, 1.15f, 15);
    }

    // Smoky: almost grey, washed out.
    public static void applyEffect17(ImageView imageView) {
        applyMatrix(imageView, 0.2f, 0.9f, 0.9f, 0.9f, 20);
    }

    // Green: green raised.
    public static void applyEffect18(ImageView imageView) {
        applyMatrix(imageView, 1, 0.85f, 1.25f, 0.85f, 0);
    }

    // Toon: strong colours and hard contrast.
    public static void applyEffect19(ImageView imageView) {
        applyMatrix(imageView, 1.8f, 1.3f, 1.3f, 1.3f, -38);
    }

    // Moonrise: pale and cool.
    public static void applyEffect20(ImageView imageView) {
        applyMatrix(imageView, 0.5f, 1.05f, 0.95f, 1.1f, 10);
    }

    // Midnight: dark violet.
    public static void applyEffect21(ImageView imageView) {
        applyMatrix(imageView, 0.4f, 0.55f, 0.5f, 0.85f, -5);
    }

    // Punch: saturated with more contrast.
    public static void applyEffect22(ImageView imageView) {
        applyMatrix(imageView, 1.4f, 1.25f, 1.25f, 1.25f, -32);
    }
}
