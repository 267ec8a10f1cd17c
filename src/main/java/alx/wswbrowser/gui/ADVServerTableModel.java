/*
 * Read-only table model that shows a server's named values in two columns, key and value, with the
 * column headers passed through Translator. The values are copied into a sorted map when the model
 * is built, so rows follow key order and later changes on the server do not show; callers replace
 * the model instead. Listener registration does nothing, so the table is never told of changes.
 */
package alx.wswbrowser.gui;

import alx.wswbrowser.Translator.Translator;
import alx.wswbrowser.server.GameServer;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class ADVServerTableModel implements TableModel
{
  private Map<String, String> data;
  /**
   * These names are translation keys, looked up each time a header is asked for.
   */
  private static final String[] columnNames = { "Data", "Value" };

  public ADVServerTableModel(GameServer server)
  {
    // A null server gives an empty map and zero rows, so the table shows only its headers.
    data = new TreeMap<String, String>(server != null ? server.getValues() : new HashMap<String, String>(0)); 
    
  }
  
  
  
  @Override
  public void addTableModelListener(TableModelListener l)
  {
  }

  @Override
  public Class<?> getColumnClass(int columnIndex)
  {
    return String.class;
  }

  @Override
  public int getColumnCount()
  {
    return columnNames.length;
  }

  @Override
  public String getColumnName(int columnIndex)
  {
    return Translator.translate(columnNames[columnIndex]);
  }

  @Override
  public int getRowCount()
  {
    return data.size();
  }

  @Override
  public Object getValueAt(int rowIndex, int columnIndex)
  {
    
    // The row is found by walking the sorted keys up to rowIndex, which costs time in proportion
    // to the row; with keys c, a and b, row 1 is b. A row past the end leaves the key as ?, which
    // yields null in column 1.
    int i = 0;
    String unique_key = "?";
    for(String key : data.keySet())
    {
      if(i == rowIndex)
      {
        unique_key = key;
        break;
      }      
      i++;
    }
    
    // Column 0 shows the key itself, and any other column shows its value.
    if(columnIndex == 0)
      return unique_key;
    else
      return data.get(unique_key);    
  }

  private Object getValueAt(int rowIndex)
  {
    
    int i = 0;
    String unique_key = "?";
    for(String key : data.keySet())
    {
      if(i == rowIndex)
      {
        unique_key = key;
        break;
      }      
      i++;
    }
    
    return data.get(unique_key);
  }
  
  private String getSkillLevelString(String skillLevel)
  {
    try
    {
      int i = Integer.valueOf(skillLevel);    
      switch(i)
      {
        case 0: return "Easy";
        case 1: return "Normal";
        case 2: return "Hard";
        default : return "?";
      }
    }
    catch(NumberFormatException nfe)
    {
      return "?";
    }
    
  }
  
  private String getGameTypeString(String gameType)
  {
    try
    {
      int i = Integer.valueOf(gameType);
      switch (i)
      {
        case 2: return "Duel";
        case 3: return "TDM";
        case 4: return "CTF";
        default: return "DeathMatch"; 
      }
    }
    catch(NumberFormatException nfe)
    {
      return "?";
    }
  }
  
  public Object getTitleAt(int rowIndex)
  {
    switch(rowIndex)
    {
      case 0: return "Game type";
      case 1: return "Skill level";
      case 2: return "Max rate";
      case 3: return "DM flags";
      case 4: return "PPS";
      case 5: return "Version";
      case 6: return "Protocol";
      case 7: return "Bots";
      case 8: return "BattlEye";
      default: return "?";
    }
  }
  
  
  @Override
  public boolean isCellEditable(int rowIndex, int columnIndex)
  {
    return false;
  }

  @Override
  public void removeTableModelListener(TableModelListener l)
  {
    
  }

  @Override
  public void setValueAt(Object aValue, int rowIndex, int columnIndex)
  {
    
  }

}
