/*
 * Supplies the German interface strings, keyed by the English texts and picked by Translator when
 * the language property is exactly German. Entries for the window title, Name, Skill level, Max
 * rate and several others are absent, so Translator shows those keys unchanged.
 */
package alx.wswbrowser.Translator;

import java.util.ListResourceBundle;

public class GermanTranslationResource extends ListResourceBundle
{
  /**
   * Rows are key then translation, and a key must match the caller's string exactly, including the
   * embedded newline in the no-server message.
   */
  private Object[][] contents =  {
      // LOCALIZE THIS
	  {"Fight!", "Kämpfen!"},
	  {"Refresh Servers", "Server aktualisieren"},      
      {"# Players", "# Spieler"},
      {"ip:port", "IP:Port"},
      {"map", "Karte"},      
      {"Please refresh the list", "Bitte aktualisier die Serverliste!"}, 
      {"Advanced Information", "Zusätzliche Information"}, 
      {"File", "Datei"},
      {"Exit", "Beenden"},
      {"Options","Optionen"},
      {"Join Server", "Server beitreten"},
      {"Help","Hilfe"},
      {"About", "Über"},
      {"No Valid Server is selected.\nPlease 'refresh' servers and choose one.", "Es ist kein gültiger Server ausgewählt.\nBitte 'aktualisier' die Server und wähle einen aus."},
      {"No Server!", "Kein Server!"},
      {"score", "Ergebnisse"},
      {"playername", "Spielername"},
      {"Players", "Spieler"},
      {"No Server Selected", "Kein Server ausgewählt"},
      {"wswLauncher written by Jamie 'Nightowl' Carter\nFind me in #example-channel on Quakenet IRC.", "wswLauncher von Jamie 'Nightowl' Carter\n Triff mich in #example-channel im Quakenet IRC."},
      {"Data", "Daten"},
      {"Value", "Wert"},
      {"Game type", "Spieltyp"},      
      {"Protocol", "Protokoll"}
      
  };

  protected Object[][] getContents() 
  {
    return contents;
  }
}
