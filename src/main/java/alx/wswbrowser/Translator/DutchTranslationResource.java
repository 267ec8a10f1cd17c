/*
 * Supplies the Dutch interface strings as a ListResourceBundle whose keys are the English texts
 * that callers pass to Translator.translate. Translator builds it when the language property is
 * exactly Dutch. Keys missing here, such as Ping, map or MaxClients, fall through to the English
 * key itself.
 */
package alx.wswbrowser.Translator;

import java.util.ListResourceBundle;

public class DutchTranslationResource extends ListResourceBundle
{
  /**
   * Each row is a key followed by its translation. About appears twice with the same text, and the
   * bundle resolves a key to one value, so the repeat changes nothing.
   */
  private Object[][] contents =  {
      // LOCALIZE THIS
      {"wswBrowser - A Lightweight Server browser for Warsow.net", "wswBrowser - Een Lichtgewicht Server browser voor Warsow.net"}, 
      {"Fight!", "Vecht"},
      {"Refresh Servers", "Actualiseer Servers"},      
      {"Name", "Naam"},
      {"# Players", "# Spelers"},
      {"ip:port", "ip:poort"},
      {"Please refresh the list", "Actualiseer de lijst aub"}, 
      {"Advanced Information", "Uitgebreide informatie"}, 
      {"File", "Bestand"},
      {"Exit", "Afsluiten"},
      {"Options","Opties"},
      {"Join Server", "Verbind met server"},
      {"About", "Over"},
      {"No Valid Server is selected.\nPlease 'refresh' servers and choose one.", "Geen geldige servers gevonden.\nActualiseer de lijst en kies een server."},
      {"No Server!", "Geen Server!"},
      {"score", "punten"},
      {"playername", "speler naam"},
      {"Players", "Spelers"},
      {"No Server Selected", "Geen Server Geselecteerd"},
      {"wswLauncher written by Jamie 'Nightowl' Carter\nFind me in #example-channel on Quakenet IRC.", "wswLauncher geschreven door Jamie 'Nightowl' Carter\nVind me in #example-channel op Quakenet IRC."},
      {"About", "Over"},
      {"Data", "Gegevens"},
      {"Value", "Waarde"},
      {"Game type", "Spel type"},
      {"Skill level", "Moeilijkheidsgraad"},
      {"Max rate", "Max doorvoer"},
      {"DM flags", "DM opties"},
      {"Version", "Versie"}

      
  };

  protected Object[][] getContents() 
  {
    return contents;
  }
}
