/*
 * Maps English interface strings to the chosen language through one bundle, which is picked at
 * class load from the language property.
 */
package alx.wswbrowser.Translator;

import alx.wswbrowser.util.Properties;

import java.util.ListResourceBundle;
import java.util.MissingResourceException;

public class Translator
{
  /**
   * This is fixed for the life of the class, so changing the language property later has no effect
   * on running code.
   */
  private static final ListResourceBundle bundle = getBundle();

  // if <code>key</code> exists in the current bundle, return its translation,
  // else, return the key itself
  public static String translate(String key)
  {
    try
    {
      return (String) bundle.getObject(key);
    } catch (MissingResourceException mre)  {}
    
    return key;
  }
  
  
  private static ListResourceBundle getBundle()
  {
    String sLangKey = Properties.getInstance().getProperty("language");
    if(sLangKey != null)
    {
      // Names are matched case-sensitively, so null or any other value, for example dutch, gives
      // the English bundle.
      if(sLangKey.equals("Dutch"))
        return new DutchTranslationResource();
      else if(sLangKey.equals("French"))
        return new FrenchTranslationResource();
      else if(sLangKey.equals("German"))
        return new GermanTranslationResource();
    }       
    return new EnglishTranslationResource();   // default locale == eng
  }
  
}
