/*
 * Reads key=value settings once from lib/wswBrowser.properties, relative to the working directory,
 * into a map served through a single instance that is created on first use. Blank lines and lines
 * starting with # are skipped. If the file is missing, the stack trace is printed, the map stays
 * empty and every lookup returns null.
 */
package alx.wswbrowser.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Properties {
    
    public static final  String LANGUAGE = "language";
    public static final  String WSW_DIRECTORY = "wswDirectory";
    public static final  String PROTOCOL = "protocol";
    public static final  String SERVER_TIMEOUT = "serverTimeout";
    public static final  String REFRESH_ON_LOAD = "refreshOnLoad";
    
    private static Properties INSTANCE = null;
    
    public static Properties getInstance() {
        // Created on the first call and reused after that, so the file is read only once per run.
        if (INSTANCE == null) {
            INSTANCE = new Properties("lib/wswBrowser.properties");
        }
        
        return INSTANCE;
    }
    
    private Map<String, String> properties = new HashMap<String,String>();
    
    private Properties(String filePath) {
        File file = new File(filePath);
        try {
            BufferedReader bis = new BufferedReader(new FileReader(file));
            parseProperties(bis);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }
    
    private void setProperty(String line) {
        // Only lines with exactly one non-empty key and value are kept: "a=b=c" splits into three
        // parts and "a=" into one, so both are dropped. Key and value are not trimmed, so "a = b"
        // stores the key "a ".
        String[] keyAndProperty = line.trim().split("=");
        if (keyAndProperty.length != 2) return;
        
        // A repeated key overwrites the earlier value.
        properties.put(keyAndProperty[0], keyAndProperty[1]);
    }
    
    private void parseProperties(BufferedReader bis) {
        try {
            String line = bis.readLine();
            while (line != null) {
                // skip blank lines and '#' comments
                if (line.trim().length() >= 1 && line.trim().charAt(0) != '#')
                    setProperty(line);
                
                line = bis.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public String getProperty(String key) {
        return properties.get(key);
    }
}
