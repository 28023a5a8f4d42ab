/*
 * Appends one line to the log on each call. Any failure, from finding a root to writing, is
 * printed and swallowed, and the finally block closes the connection whether or not the write
 * worked.
 */
import java.io.OutputStream;
import java.util.Enumeration;

import javax.microedition.io.Connector;
import javax.microedition.io.file.FileConnection;
import javax.microedition.io.file.FileSystemRegistry;

/**
 * Notes an image name, one line each, in a text file under the first file system root.
 */
public class fileConn {

    static final String logName = "resizeErrors.txt";

    public static void fileHandle(String imageName) {
        FileConnection fc = null;
        try {
            Enumeration roots = FileSystemRegistry.listRoots();
            // When no root is listed, nextElement throws NoSuchElementException. The catch prints
            // it and nothing is written.
            String root = (String) roots.nextElement();
            fc = (FileConnection) Connector.open("file:///" + root + logName);
            if (!fc.exists()) {
                fc.create();
            }
            // Opening the stream at the current file size puts each name after the earlier lines
            // instead of writing over them from the start.
            OutputStream os = fc.openOutputStream(fc.fileSize());
            os.write((imageName + "\n").getBytes());
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fc != null) {
                    fc.close();
                }
            } catch (Exception e) {
            }
        }
    }
}
