/*
 * Models one row of the home news list: a news item with its counts, links and pictures, or a
 * placeholder row marked by its recycler and news type. Identity rests on newsID alone, so list
 * and set operations treat two objects with the same id as one item. The class is Serializable,
 * and its picture list holds NewsPicture objects, which are Serializable too.
 */
package com.selvedor.banfield.pojo;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeScreenNews implements Serializable {

    private int newsID;
    private String newsDate;
    private String newsTime;
    private String newsType;
    private int newsViews;
    private String newsTitle;
    private String newsBodyURL;
    private String newsYoutubeURL;
    /**
     * Starts as an empty string, so the getter returns non-null text until something sets null.
     */
    private String newsArticleURL = "";
    /**
     * An int set by the code that builds the list; the empty-list placeholder in Util sets it to
     * 1, with news type "4".
     */
    private int recyclerType;
    private String adMobId;
    private int dayOfMonth;
    private String nameOfMonth;
    private String youtubeListPosition;
    /**
     * Created with the object and returned as the live list, so pictures are added through
     * getNewsPictures.
     */
    private ArrayList<NewsPicture> newsPictures = new ArrayList<NewsPicture>();

    public int getNewsID() {
        return newsID;
    }

    public void setNewsID(int newsID) {
        this.newsID = newsID;
    }

    public String getNewsDate() {
        return newsDate;
    }

    public void setNewsDate(String newsDate) {
        this.newsDate = newsDate;
    }

    public String getNewsTime() {
        return newsTime;
    }

    public void setNewsTime(String newsTime) {
        this.newsTime = newsTime;
    }

    public String getNewsType() {
        return newsType;
    }

    public void setNewsType(String newsType) {
        this.newsType = newsType;
    }

    public int getNewsViews() {
        return newsViews;
    }

    public void setNewsViews(int newsViews) {
        this.newsViews = newsViews;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public void setNewsTitle(String newsTitle) {
        this.newsTitle = newsTitle;
    }

    public String getNewsBodyURL() {
        return newsBodyURL;
    }

    public void setNewsBodyURL(String newsBodyURL) {
        this.newsBodyURL = newsBodyURL;
    }

    public String getNewsYoutubeURL() {
        return newsYoutubeURL;
    }

    public void setNewsYoutubeURL(String newsYoutubeURL) {
        this.newsYoutubeURL = newsYoutubeURL;
    }

    public String getNewsArticleURL() {
        return newsArticleURL;
    }

    public void setNewsArticleURL(String newsArticleURL) {
        this.newsArticleURL = newsArticleURL;
    }

    public int getRecyclerType() {
        return recyclerType;
    }

    public void setRecyclerType(int recyclerType) {
        this.recyclerType = recyclerType;
    }

    public String getAdMobId() {
        return adMobId;
    }

    public void setAdMobId(String adMobId) {
        this.adMobId = adMobId;
    }

    public void setDayOfMonth(int dayOfMonth) {
        this.dayOfMonth = dayOfMonth;
    }

    public void setNameOfMonth(String nameOfMonth) {
        this.nameOfMonth = nameOfMonth;
    }

    public String getYoutubeListPosition() {
        return youtubeListPosition;
    }

    public void setYoutubeListPosition(String youtubeListPosition) {
        this.youtubeListPosition = youtubeListPosition;
    }

    public ArrayList<NewsPicture> getNewsPictures() {
        return newsPictures;
    }

    /**
     * Two items are the same news when their ids match, so a top news found again in the latest
     * list can be removed from it.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof HomeScreenNews)) return false;
        // instanceof rejects null and accepts subclasses, and only the id is compared; for
        // example, two items with newsID 42 but different titles are equal.
        return newsID == ((HomeScreenNews) o).newsID;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, so equal items hash alike; changing newsID after adding an item
        // to a HashSet or HashMap leaves it under its old hash.
        return newsID;
    }
}
