/*
 * Lists the full set of English keys that the interface asks Translator to translate, in the same
 * key-and-value layout the language bundles use. Translator.getBundle never returns this class, so
 * none of its values reach the screen through translate. Its rows show every key a language bundle
 * can supply.
 */
package alx.wswbrowser.Translator;

import java.util.ListResourceBundle;

public class WSWTranslationResourceBundle extends ListResourceBundle
{
  /**
   * Keys must match the callers' strings character for character, including newlines and quotes.
   */
  private Object[][] contents =  {
      // LOCALIZE THIS
      {"wswBrowser - A Lightweight Server browser for Warsow.net", ""}, 
      {"Fight!",""},
      {"Refresh Servers", ""}, 
      {"Ping",""}, 
      {"Name", ""},
      {"# Players", ""},
      {"ip:port", ""},
      {"map", ""},      
      {"Please refresh the list", ""}, 
      {"Advanced Information", ""}, 
      {"File", ""},
      {"Exit", ""},
      {"Options",""},
      {"Join Server", ""},
      {"Help",""},
      {"About", ""},
      {"No Valid Server is selected.\nPlease 'refresh' servers and choose one.", ""},
      {"No Server!", ""},
      {"score", ""},
      {"playername", ""},
      {"Players", ""},
      {"MaxClients", ""},
      {"No Server Selected", ""},
      {"wswLauncher written by Jamie 'Nightowl' Carter\nFind me in #example-channel on Quakenet IRC.", ""},
      {"About", ""},
      {"Data", ""},
      {"Value", ""},
      {"Game type", ""},      
      {"Skill level", ""},
      {"Max rate", ""},
      {"DM flags", ""},
      {"PPS", ""},
      {"Version", ""},
      {"Protocol", ""}      
  };

  protected Object[][] getContents() 
  {
    return contents;
  }
}
