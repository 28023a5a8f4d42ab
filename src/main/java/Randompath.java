import java.util.Random;

/**
 * The path of one moving object. Each getRandomPath step moves the point speed pixels along Dir
 * (0 right, 1 left, 2 up, 3 down) and lets the other coordinate wander by -1, 0 or +1 pixel
 * within its bounds. Styles 10 and 3 turn back at the ends of their axis and never finish; every
 * other style finishes, setting State to 0, once the point passes the far end.
 */
public class Randompath {

    int X, Y;
    int Dir = 0;
    /**
     * 0 idle or finished, 1 running.
     */
    int State = 0;
    private int startX, startY, endX, endY;
    private int style;
    private int speed = 3;
    private Random rand;

    public Randompath(int seed) {
        rand = new Random(seed);
    }

    public void initRand(int screenW, int screenH, int startX, int startY, int endX, int endY,
            int frameRate, int seed, int style) {
        initRand(startX, startY, endX, endY);
        setSeed(seed);
        setStyle(style);
    }

    public void initRand(int startX, int startY, int endX, int endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public void setXVal(int x) {
        X = x;
    }

    public void setYVal(int y) {
        Y = y;
    }

    public void setSeed(int seed) {
        rand.setSeed(seed);
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void Start() {
        State = 1;
    }

    public void Stop() {
        State = 0;
    }

    public void getRandomPath() {
        if (State == 0) {
            return;
        }
        boolean turns = (style == 10 || style == 3);
        int wander = rand.nextInt(3) - 1;
        switch (Dir) {
            case 0:
                X += speed;
                Y = keepWithin(Y + wander, startY, endY);
                if (X > endX) {
                    end(turns, 1);
                }
                break;
            case 1:
                X -= speed;
                Y = keepWithin(Y + wander, startY, endY);
                if (X < startX) {
                    end(turns, 0);
                }
                break;
            case 2:
                Y -= speed;
                X = keepWithin(X + wander, startX, endX);
                if (Y < startY) {
                    end(turns, 3);
                }
                break;
            case 3:
                Y += speed;
                X = keepWithin(X + wander, startX, endX);
                if (Y > endY) {
                    end(turns, 2);
                }
                break;
        }
    }

    private void end(boolean turns, int backDir) {
        if (turns) {
            Dir = backDir;
        } else {
            State = 0;
        }
    }

    private int keepWithin(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }
}
