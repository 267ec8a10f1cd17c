/*
 * Supplies the French interface strings, keyed by the English texts handed to
 * Translator.translate, and is chosen when the language property is exactly French. It has no
 * entries for keys such as Options, score or Version, so those labels stay in English.
 */
package alx.wswbrowser.Translator;

import java.util.ListResourceBundle;

public class FrenchTranslationResource extends ListResourceBundle
{
  /**
   * The trailing comma after the last row is legal in a Java array initializer and adds no entry.
   * About is listed twice with the same value.
   */
  private Object[][] contents =  {
      // LOCALIZE THIS
      {"wswBrowser - A Lightweight Server browser for Warsow.net", "wswbrowser : un navigateur de serveur pour warsow.net"}, 
      {"Fight!", "combattre"},
      {"Refresh Servers", "rafraîchir les serveurs"},      
      {"Name", "nom"},
      {"# Players", "# joueurs"},
      {"ip:port", "ip.port"},
      {"Please refresh the list", "veuillez rafraîchir la liste"}, 
      {"Advanced Information", "information avancées"}, 
      {"File", "fichier"},
      {"Exit", "sortie"},
      {"Join Server", "joindre le serveur"},
      {"Help","aide"},
      {"About", "à propos"},
      {"No Valid Server is selected.\nPlease 'refresh' servers and choose one.", "aucun serveur valide n'a été sélectionné, veuillez rafraîchir la liste des serveurs et en choisir un."},
      {"No Server!", "pas de serveur"},
      {"playername", "nom du joueur"},
      {"Players", "joueurs"},
      {"MaxClients", "nombres de slots maximum"},
      {"No Server Selected", "pas de serveur sélectionné"},
      {"wswLauncher written by Jamie 'Nightowl' Carter\nFind me in #example-channel on Quakenet IRC.", "wswLauncher programmé par Jamie 'Nightowl' Carter, trouvez moi sur #example-channel sur Quakenet IRC"},
      {"About", "à propos"},
      {"Data", "données"},
      {"Value", "valeur"},
      {"Game type", "type de jeu"},
      {"Skill level", "niveau technique"},
      {"Protocol", "protocole"},
      
  };

  protected Object[][] getContents() 
  {
    return contents;
  }
}
