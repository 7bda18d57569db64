/*
 * Turns an XML advertising feed into a list of Banner objects, with this SAX handler as its own
 * callback target. parseXml builds the reader, registers this instance and streams the text
 * through it, and startElement does all the work from attributes alone. Attributes of each
 * campaign element are held in fields and copied into every later banner element that has
 * app_page_index. A banner enters the result only when it carries replay_mode. Because the list,
 * the current banner and the campaign values live in fields, one instance handles one document at
 * a time.
 */
package com.dorberel.parser;

import android.util.Log;

import com.dorberel.pojo.Banner;

import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class CommercialParser extends DefaultHandler {
	private ArrayList<Banner> banners;
	private Banner banner;
	/**
	 * Text buffer for the element being read; it stays null until the first startElement, after
	 * which characters appends to it.
	 */
	StringBuilder sb = null;
	/**
	 * Campaign-level values are kept between elements so banners can inherit them. parseXml does
	 * not reset them, so an attribute missing from a later campaign keeps the earlier value.
	 */
	private String preRollBetweenCount="", campaignId="", googleAdMobStatus="", openInApp = "";
	public ArrayList<Banner> parseXml(StringBuffer xmlData) throws Exception{
		// A fresh list for each call, so banners from an earlier parse are not returned again.
		banners = new ArrayList<Banner>();
		SAXParser parser = SAXParserFactory.newInstance().newSAXParser();
		XMLReader reader = parser.getXMLReader();
		reader.setContentHandler(this);
		// external entities are never resolved
		reader.setEntityResolver(new EntityResolver() {
			@Override
			public InputSource resolveEntity(String publicId, String systemId) {
				return new InputSource(new StringReader(""));
			}
		});
		// The StringBuffer is copied into a String and read through a StringReader. parse returns
		// only after every callback has run, so banners is complete when it is returned.
		reader.parse(new InputSource(new StringReader(new String(xmlData))));
		return banners;

	}

	@Override
	public void characters(char[] ch,int start,int length)throws SAXException{
		// SAX may deliver one text node in several chunks, and each chunk is appended here.
		if(sb!=null){
			for (int i = start; i < start + length; i++) {
				sb.append(ch[i]);

			}

			String content = sb.toString().trim();
		}
	}

	@Override
	public void startElement(String uri,String loaclName,String qName,Attributes attributes)throws SAXException{
		// Every element starts a new buffer, which drops the text of the previous one.
		sb = new StringBuilder();
		if(loaclName.equals("campaign")){
			if(attributes.getValue("preroll_between_count")!=null){
				preRollBetweenCount = attributes.getValue("preroll_between_count").trim(); //Количество показов роликов prwroll
			}
			if(attributes.getValue("banner_target")!=null){
				openInApp = attributes.getValue("banner_target").trim(); //Где открывать страницу, если через сервис или в приложении (если приложение не включено).
			}
			if(attributes.getValue("campaign_id")!=null){
				campaignId = attributes.getValue("campaign_id").trim(); //Идентификатор кампании
			}
			if(attributes.getValue("google_admob_status")!=null){
				// Unlike the other campaign attributes, this one is stored without trimming.
				googleAdMobStatus = attributes.getValue("google_admob_status"); //Посылать запросы Goggle AdMob или нет
			}
		} else if(loaclName.equals("banner")){
			// A new object for each banner element. Attributes that are absent keep Banner's
			// defaults: empty strings, and -1 for sizes.
			banner = new Banner();
			if(attributes.getValue("app_position_id")!=null){
				banner.setAppPositionId(attributes.getValue("app_position_id"));
			}
			if(attributes.getValue("app_page_index")!=null){
				banner.setAppPageIndex(attributes.getValue("app_page_index"));
				// Campaign values are copied only into banners that carry app_page_index; other
				// banners keep empty strings for them.
				banner.setOpenInApp(openInApp);
				banner.setPreRollBetwenCount(preRollBetweenCount);
				banner.setCampaignId(campaignId);
				banner.setGoogleAdMobStatus(googleAdMobStatus);
			}
			if(attributes.getValue("banner_id")!=null){
				banner.setBannerId(attributes.getValue("banner_id"));
			}
			if(attributes.getValue("banner_type")!=null){
				banner.setBannerType(attributes.getValue("banner_type"));
			}
			if(attributes.getValue("in_list_position")!=null){
				banner.setPosition(attributes.getValue("in_list_position"));
			}
			if(attributes.getValue("url_target")!=null){
				banner.setTargetUrl(attributes.getValue("url_target"));
			}
			if(attributes.getValue("url_source")!=null){
				banner.setSourceUrl(attributes.getValue("url_source"));
			}
			if(attributes.getValue("url_background")!=null){
				banner.setBackgroundUrl(attributes.getValue("url_background"));
			}
			if(attributes.getValue("url_ts")!=null){
				banner.setUrlTimeStamp(attributes.getValue("url_ts"));
			}
			if(attributes.getValue("width")!=null){
				// A non-numeric width or height throws NumberFormatException, which ends the
				// parse.
				banner.setWidth(Integer.parseInt(attributes.getValue("width")));
			}
			if(attributes.getValue("height")!=null){
				banner.setHeight(Integer.parseInt(attributes.getValue("height")));
			}
			if(attributes.getValue("video_position")!=null){
				banner.setVideoPosition(attributes.getValue("video_position"));
			}
			if(attributes.getValue("close_delay")!=null){
				banner.setCloseDelay(attributes.getValue("close_delay"));
			}
			if(attributes.getValue("replay_mode")!=null){
				banner.setReplayMode(attributes.getValue("replay_mode"));
			}
			if(attributes.getValue("replay_mode")!=null){
				// Only banners with replay_mode are returned. For example, a banner with banner_id
				// and url_source but no replay_mode is built and then dropped.
				banners.add(banner);
			}
		}
	}

	@Override
	public void endElement(String uri, String localName, String name)throws SAXException{
		// Only the end of a campaign element is acted on, and only by a log line.
		if(localName.equals("campaign")){
			Log.i("asdasd","asdasd");
		} 
	}

}
