/*
 * Provides a lookup from tournament edition and language to an RSS feed URL. One instance is
 * created when the class is initialised, and its constructor fills a two-level map once;
 * generateUrlsMap is the only writer and runs only from the constructor. getUrl then reads the
 * outer map by NewsType and the inner map by Language. Both editions list all eight languages, so
 * any non-null pair of enum constants finds a URL.
 */
package com.dorbenex.football.euro.tab.home.news;

import com.dorbenex.football.euro.tab.home.news.NewsUtils.Language;
import com.dorbenex.football.euro.tab.home.news.NewsUtils.NewsType;

import java.util.HashMap;
import java.util.Map;

public class URLsMap {
    /**
     * Assigned in the static block below when the class loads, so getInstance never returns null.
     */
    private static URLsMap INSTANCE;
    private Map<NewsType, Map<Language, String>> urlsMap;

    static {
        INSTANCE = new URLsMap();
    }

    private URLsMap() {
        generateUrlsMap();
    }

    public static URLsMap getInstance() {
        return INSTANCE;
    }

    /**
     * A null newsType makes the outer get return null, so the chained get throws
     * NullPointerException; a null language yields null.
     */
    public String getUrl(final NewsType newsType, final Language language) {
        return urlsMap.get(newsType).get(language);
    }

    /**
     * Builds one inner map per NewsType keyed by Language, so adding a Language or NewsType
     * constant means adding its entries here or getUrl will fail or return null for it.
     */
    private void generateUrlsMap() {
        urlsMap = new HashMap<>();

        final Map<Language, String> euro2016 = new HashMap<>();
        euro2016.put(Language.EN, "http://www.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.FR, "http://fr.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.DE, "http://de.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.RU, "http://ru.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.ES, "http://es.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.IT, "http://it.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.PT, "http://pt.uefa.com/rssfeed/uefaeuro/rss.xml");
        euro2016.put(Language.JP, "http://jp.uefa.com/rssfeed/uefaeuro/rss.xml");
        urlsMap.put(NewsType.EURO_2016, euro2016);

        final Map<Language, String> euro2020 = new HashMap<>();
        euro2020.put(Language.EN, "http://www.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.FR, "http://fr.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.DE, "http://de.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.RU, "http://ru.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.ES, "http://es.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.IT, "http://it.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.PT, "http://pt.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        euro2020.put(Language.JP, "http://jp.uefa.com/rssfeed/uefaeuro2020/rss.xml");
        urlsMap.put(NewsType.EURO_2020, euro2020);
    }
}
