import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * One sound effect from a resource. runAudioAction takes 0 to create, realize and prefetch the
 * player, 1 to play it from the start, 4 to stop and close it. Without a player (the runtime may
 * have none for the content type) or on a failure the game goes on silent.
 */
public class AudioPlayer {

    String name;
    String resourcePath;
    String contentType;
    Player player = null;

    public AudioPlayer(String name, int mode, String resourcePath, String contentType) {
        this.name = name;
        this.resourcePath = resourcePath;
        this.contentType = contentType;
    }

    public void runAudioAction(int action) {
        try {
            if (action == 0) {
                player = Manager.createPlayer(getClass().getResourceAsStream(resourcePath), contentType);
                if (player == null) {
                    System.out.println("No player for " + contentType + ", " + name + " stays silent");
                    return;
                }
                player.realize();
                player.prefetch();
            } else if (player == null) {
                return;
            } else if (action == 1) {
                player.stop();
                player.setMediaTime(0);
                player.start();
            } else if (action == 4) {
                player.stop();
                player.close();
            }
        } catch (Exception e) {
            System.out.println("Sound " + name + " failed: " + e);
        }
    }

    public void nullObjects() {
        if (player != null) {
            player = null;
        }
    }
}
