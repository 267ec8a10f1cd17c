/*
 * Turns game text with caret color codes into either plain text or an HTML string with font
 * colors. A caret followed by a character is a color code: plain mode drops both, while HTML mode
 * closes the current font tag and opens the one for that character. A doubled caret gives a
 * literal caret. Filter uses the plain form for player search.
 */
package alx.wswbrowser.util;

public class StringColorParser {
    
    private static final String BLACK = "<font color=#000000>";
    private static final String RED = "<font color=#ff0000>";
    private static final String GREEN = "<font color=#00ff00>";
    private static final String YELLOW = "<font color=#ffff00>";
    private static final String BLUE = "<font color=#0000ff>";
    private static final String CYAN = "<font color=#7d266c>";
    private static final String MAGENTA = "<font color=#ff00ff>";
    private static final String WHITE = "<font color=#000000>";
    private static final String ORANGE = "<font color=#ff8c00>";
    private static final String GREY = "<font color=#a9a9a9>";
    
    private static final String HTML_HEADER = "<html><font color=#000000>";
    private static final String FONT_TERMINATOR = "</font>";
    
    
    
    public static final String parseString(String s, boolean color) {
        // A null input yields a fixed error message rather than throwing.
        if (s == null)
            return "Error on server retrival";
        
        String parsedString = "";
        if (color) {
            // The header opens a font tag so the first color code's closing tag has something to
            // close.
            parsedString = HTML_HEADER;
        }
        
        char[] string = s.toCharArray();
        for(int i=0; i< string.length; i++) {
            // For "^1Red^7Me", HTML mode gives the header, then "</font>" plus RED and "Red", then
            // "</font>" plus WHITE and "Me"; plain mode gives "RedMe".
            if (string[i] != '^') {
                parsedString += color ? escapeHtml(string[i]) : String.valueOf(string[i]);
            } else if (i + 1 < string.length && string[i+1] == '^') { // "^^" is an escaped caret
                parsedString += '^';
                i++;
            } else {
                // '^' followed by a color code character
                if (color) {
                    parsedString += FONT_TERMINATOR;
                    // A caret as the last character still appends the closing tag, then reading
                    // past the end throws and is ignored; in plain mode the i++ simply ends the
                    // loop.
                    try {
                        parsedString += getHTMLColorString(string[++i]);
                    } catch(IndexOutOfBoundsException e) {
                        
                    }
                    
                }else
                    i++;
            }
        }
        
        return parsedString;
    }
    
    public static final String parseStringNonColor(String s) {
        return parseString(s, false);
    }
    
    public static final String parseStringColor(String s) {
        return parseString(s, true);
    }
    
    /**
     * Escaping runs only in HTML mode, so characters such as < in names show as text instead of
     * being read as markup.
     */
    private static String escapeHtml(char c) {
        switch(c) {
        case '<':
            return "&lt;";
        case '>':
            return "&gt;";
        case '&':
            return "&amp;";
        case '"':
            return "&quot;";
        case '\'':
            return "&#39;";
        }
        
        return String.valueOf(c);
    }
    
    private static final String getHTMLColorString(char c) {
        
        // Digits 1 to 9 pick a named color; any other character, including '0', falls back to
        // BLACK.
        switch(c) {
        case '1':
            return RED;
        case '2':
            return GREEN;
        case '3':
            return YELLOW;
        case '4':
            return BLUE;
        case '5':
            return CYAN;
        case '6':
            return MAGENTA;
        case '7':
            return WHITE;
        case '8':
            return ORANGE;
        case '9':
            return GREY;
            
        }
        
        return BLACK;
    }
    
}
