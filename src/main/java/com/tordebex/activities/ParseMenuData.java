/*
 * Parses the menu description XML with a SAX handler into a WraperParser that holds one Header and
 * an ordered map of MenuRow objects. Element text is collected into a buffer that each start tag
 * resets. Each end tag then copies the buffer into the object currently being built: header fields
 * into the Header, and cell fields into the current menu cell or sub-menu cell, chosen by a flag.
 * Colour values get a "#" prefix. Cells are added to the current row, and rows are added to the
 * map. Callers run parseMenu and then read the result with getWparser.
 */
package com.tordebex.activities;

import android.content.Context;
import android.util.Log;

import com.tordebex.pojo.Header;
import com.tordebex.pojo.MenuCell;
import com.tordebex.pojo.MenuRow;
import com.tordebex.pojo.SubMenuCell;
import com.tordebex.pojo.WraperParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class ParseMenuData extends DefaultHandler {



 /**
  * Holds the text seen since the most recent start tag; endElement reads it as the value of the
  * element that just closed.
  */
 private StringBuilder sb = null;

 private Header header;
 private WraperParser wparser;
 private MenuRow menuRow;
 private MenuCell menuCell;
 private SubMenuCell subMenuCell;
 private List<MenuCell> menuCells;

 /**
  * Set to 0 when a menuCell starts and to 1 when a subMenuCell starts. It routes the shared child
  * element names (index, term, icon_url, icon_url_ts) to the right object. A menuCell's own fields
  * therefore reach it only while they appear before its first subMenuCell.
  */
 private int insideMenuorSub=0;
 /**
  * Gives rows the keys "0", "1", "2" and so on, in document order.
  */
 private int counter=0;
 /**
  * Supplies indexes for cells whose index element is empty. The counter is shared by menu and
  * sub-menu cells, so the first empty one gets "100", the next "101", whichever kind it is.
  */
 private int indexCounter=100;

 // rows keyed by their position in the menu data
 private LinkedHashMap<String, MenuRow> menuRowmap;

 /**
  * Builds a fresh WraperParser on every call and parses the whole buffer synchronously, with this
  * object as content handler. Parse errors propagate to the caller as exceptions.
  */
 public void parseMenu(Context c, StringBuffer s) throws Exception
 {
  wparser = new WraperParser();
  SAXParserFactory spf = SAXParserFactory.newInstance();
  SAXParser sp = spf.newSAXParser();
  XMLReader xmlReader = sp.getXMLReader();
  // External general and parameter entities are switched off, so the parser does not fetch content
  // referenced from the XML.
  xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
  xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
  xmlReader.setContentHandler(this);
  InputSource inputSource = new InputSource(new StringReader(new String(s)));
  xmlReader.parse(inputSource);
 }

 @Override
 public void characters(char[] ch, int start, int length)
         throws SAXException
 {
  super.characters(ch, start, length);
  // SAX may deliver one text node in several chunks, so each chunk is appended rather than
  // assigned.
  if (sb != null) {
   for (int i = start; i < start + length; i++) {
    sb.append(ch[i]);
   }
   sb.toString().trim();
  }
 }

 @Override
 public void startElement(String uri, String localName, String qname,
                          Attributes attr) throws SAXException
 {
  super.startElement(uri, localName, qname, attr);
  // Resetting here means a parent element's buffer only contains text that follows its last
  // child's start tag.
  sb = new StringBuilder();
  localName = localName.trim();
  if (localName.equals("header")) {
   header = new Header();
  } else if (localName.equals("menuData")) {
   menuRowmap = new LinkedHashMap<>();
   menuCells= new ArrayList<>();
  } else if (localName.equals("menuRow")) {
   menuRow= new MenuRow();

  } else if (localName.equals("menuCell")) {
   insideMenuorSub=0;
   menuCell = new MenuCell();
  } else if (localName.equals("subMenuCell")) {
   insideMenuorSub=1;
   subMenuCell= new SubMenuCell();
  }

 }

 @Override
 public void endElement(String uri, String localName, String qname)
         throws SAXException
 {
  super.endElement(uri, localName, qname);

  if (localName.equals("menu_version")) {
   // Header values are stored as raw strings; the caller decides how to interpret them, for
   // example as menu type codes.
   header.setMenuVErsion(sb.toString());
  } else if (localName.equals("menu_type")) {
   header.setMenuType(sb.toString());
  } else if (localName.equals("menu_dialog")) {
   header.setMenuDialog(sb.toString());
  }
  else if (localName.equals("menu_bg_color")) {
   // With an empty element this stores just "#", which CreateDrawerAdapter checks before parsing
   // the colour.
   header.setMenuBgColor("#"+ sb.toString());
  }
  else if (localName.equals("menu_offset")) {
   header.setMenuOffset(sb.toString());
  }
  else if (localName.equals("menu_font_uppercase")) {
   header.setMenuFontUpperCase(sb.toString());
  }
  else if (localName.equals("menu_picURL")) {
   header.setMenuPicture(sb.toString());
  }
  else if (localName.equals("menu_picURL_ts")) {
   header.setMenuPictureTs(sb.toString());
  }
  else if (localName.equals("row_separator_color")) {
   header.setMenuSeparatorColor("#" + sb.toString());
  }
  else if (localName.equals("menu_selected_bg_color")) {
   header.setMenuSelectedColor("#" + sb.toString());
  }
  else if (localName.equals("row_bg_color")) {
   header.setRowBgColor(sb.toString());
  }
  else if (localName.equals("row_bg_alpha")) {
   header.setRowBgAlpha(sb.toString());
  }
  else if (localName.equals("cell_ratio")) {
   header.setCellRatio(sb.toString());
  }
  else if (localName.equals("cell_font")) {
   header.setCellFont(sb.toString());
  }
  else if (localName.equals("cell_font_color")) {
   header.setCellFontColor("#"+ sb.toString());
  }
  else if (localName.equals("cell_font_size")) {
   header.setCellFontSize(sb.toString());
  }
  else if (localName.equals("subrow_bg_color")) {
   header.setSubRowBgColor("#"+ sb.toString());
  }
  else if (localName.equals("subrow_bg_alpha")) {
   header.setSubrowBgAlpha(sb.toString());
  }
  else if (localName.equals("subrow_font_color")) {
   header.setSubrowFontColor("#"+ sb.toString());
  }
  else if (localName.equals("subrow_font")) {
   header.setSubrowFont(sb.toString());
  }
  else if (localName.equals("subrow_font_size")) {
   header.setSubrowFontSize(sb.toString());
  }
  else if (localName.equals("subrow_font_uppercase")) {
   header.setSubrowFontUpperCase(sb.toString());
  }
  else if (localName.equals("subrow_scroll")) {
   header.setSubrowScroll(sb.toString());
  }
  else if (localName.equals("subrow_icon_nr")) {
   header.setSubrowIconNr(sb.toString());
  }
  else if (localName.equals("subrow_icon_offset")) {
   header.setSubRowIconOffset(sb.toString());
  }
  else if (localName.equals("submenu_offset")) {
   header.setSubrowOffset(sb.toString());
  }
  else if (localName.equals("subrow_ratio")) {
   header.setSubrowRatio(sb.toString());

  }else if (localName.equals("header")) {
   wparser.setHeader(header);
   Log.d("","");
  } else if (localName.equals("menuCell")) {
   // Attaches the cell to the row that is open at that point, so a menuCell must sit inside a
   // menuRow.
   menuRow.getMenuCells().add(menuCell);
  }else if (localName.equals("menuRow")) {
   // The key is taken before the increment, so the first row is stored under "0".
   menuRowmap.put(String.valueOf(counter),menuRow);
   counter++;
  }
  else if (localName.equals("index") && (insideMenuorSub==0)) {
   // An empty index is replaced from indexCounter, for example "100"; a non-empty one is kept
   // exactly as written.
   if(sb.toString().equals("")){
       menuCell.setIndex(String.valueOf(indexCounter));
       indexCounter++;
      }
   else
    menuCell.setIndex(sb.toString());
  }
  else if (localName.equals("term")&& (insideMenuorSub==0)) {
   menuCell.setTerm(sb.toString());
  }
  else if (localName.equals("icon_url")&& (insideMenuorSub==0)) {
   menuCell.setIconUrl(sb.toString());
  }
  else if (localName.equals("icon_url_ts")&& (insideMenuorSub==0)) {
   menuCell.setIconTs(sb.toString());
  }
  else if (localName.equals("cell_bg_color")&& (insideMenuorSub==0)) {
   menuCell.setCellBgColor("#"+sb.toString());
  }
  else if (localName.equals("cell_bg_alpha")&& (insideMenuorSub==0)) {
   menuCell.setCellBgAlpha(sb.toString());
  }

  else if (localName.equals("index")&& (insideMenuorSub==1)) {
   if(sb.toString().equals("")){
       subMenuCell.setSubMenuIndex(String.valueOf(indexCounter));
       indexCounter++;
      }
   else
    subMenuCell.setSubMenuIndex(sb.toString());
  }
  else if (localName.equals("term")&& (insideMenuorSub==1)) {
   subMenuCell.setSubMenuTerm(sb.toString());
  }
  else if (localName.equals("icon_url")&& (insideMenuorSub==1)) {
   subMenuCell.setSubMenuIconUrl(sb.toString());
  }
  else if (localName.equals("icon_url_ts")&& (insideMenuorSub==1)) {
   subMenuCell.setSubMenuIconTs(sb.toString());
  }



  else if (localName.equals("subMenuCell")) {
   // The sub-menu cell is added to the menu cell last started, so the sub-menu cells nest under
   // their parent menuCell.
   menuCell.getSubMenuCells().add(subMenuCell);
   Log.i("nesto","nesto");
  }
  else if(localName.equals("menuData")){
   // The row map is handed over only when menuData closes, so the map of a truncated document is
   // never set.
   wparser.setMenuRowmap(menuRowmap);

  }

 }

 /**
  * Returns null until parseMenu has been called.
  */
 public WraperParser getWparser() {
  return wparser;
 }

 public void setWparser(WraperParser wparser) {
  this.wparser = wparser;
 }
}
