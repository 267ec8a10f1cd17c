/*
 * Starts the warsow executable in the wswDirectory setting (default ./) with +connect ip:port,
 * without waiting for it to exit.
 */
package alx.wswbrowser.util;

import java.io.File;
import java.io.IOException;

public class WswLauncher {
    /**
     * Read once when the class loads, so later changes to the setting are not picked up.
     */
    private static final File DIR = getDir();
    
    
    public static void launchWSW(String ip, int port) {
        String[] connect = { DIR.getAbsolutePath() + "/warsow", "+connect", ip + ":" + port };
        
        try {
            // Output and errors are merged and discarded; a failed start only prints the stack
            // trace.
            new ProcessBuilder(connect).directory(DIR).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private static File getDir() {
        String dir = Properties.getInstance().getProperty(Properties.WSW_DIRECTORY);
        
        if (dir == null)
            dir = "./";
        
        File file = new File(dir.trim());
        return file;
    }
}
