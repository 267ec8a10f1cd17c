package alx.wswbrowser.Translator;

import java.util.ListResourceBundle;

public class EnglishTranslationResource extends ListResourceBundle
{
  private Object[][] contents =  {
      // keys that are not English text as they stand; all others translate to themselves
      {"score", "Score"},
      {"playername", "Player name"},
      {"MaxClients", "max. clients"}
  };

  protected Object[][] getContents() 
  {
    return contents;
  }
}
