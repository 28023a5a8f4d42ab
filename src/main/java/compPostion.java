import javax.microedition.lcdui.Image;

/**
 * Turns layout values into pixels for one screen size. "PER" takes a percentage of the screen
 * width (X, W) or height (Y, H), "ABS" takes the value as it is. Each getter returns the last
 * result of its calc call.
 */
public class compPostion {

    private int screenWidth;
    private int screenHeight;
    private int X, Y, W, H;

    public compPostion(int screenW, int screenH) {
        screenWidth = screenW;
        screenHeight = screenH;
    }

    private int calc(int value, String mode, int size) {
        if ("PER".equals(mode)) {
            return value * size / 100;
        }
        return value;
    }

    public void calcX(int value, String mode) {
        X = calc(value, mode, screenWidth);
    }

    public void calcY(int value, String mode) {
        Y = calc(value, mode, screenHeight);
    }

    public void calcW(int value, String mode) {
        W = calc(value, mode, screenWidth);
    }

    public void calcH(int value, String mode) {
        H = calc(value, mode, screenHeight);
    }

    public int getX() {
        return X;
    }

    public int getY() {
        return Y;
    }

    public int getW() {
        return W;
    }

    public int getH() {
        return H;
    }

    /**
     * Scales src to dstW x dstH by taking the nearest source pixel, alpha kept. Every caller
     * passes (true, false).
     */
    public Image resize(Image src, int dstW, int dstH, boolean processAlpha, boolean unused) {
        int srcW = src.getWidth();
        int srcH = src.getHeight();
        int[] srcPixels = new int[srcW * srcH];
        src.getRGB(srcPixels, 0, srcW, 0, 0, srcW, srcH);
        int[] dstPixels = new int[dstW * dstH];
        for (int y = 0; y < dstH; y++) {
            int srcRow = (y * srcH / dstH) * srcW;
            for (int x = 0; x < dstW; x++) {
                dstPixels[y * dstW + x] = srcPixels[srcRow + x * srcW / dstW];
            }
        }
        return Image.createRGBImage(dstPixels, dstW, dstH, processAlpha);
    }
}
