package com.dorbenex.football.euro.tab.home.stadiums;

import com.dorbenex.football.euro.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StadiumsMap {

    /**
     * Keys of the stadium map; every constant except MAP gets an entry, so looking up MAP in the
     * map yields null.
     */
    public enum StadiumCity {
        SAINT_DENIS,
        MARSEILLE,
        LYON,
        LILLE,
        PARIS,
        BORDEAUX,
        SAINT_ETIENNE,
        NICE,
        LENS,
        TOULOUSE,
        MAP
    }

    // https://creativecommons.org/licenses/by/2.0/
    private static final String CC_BY_2_0 = "<a href=\"https://creativecommons.org/licenses/by/2.0/\">Creative Commons Attribution 2.0 Generic</a>";

    /**
     * Like the other two licence constants, this holds HTML anchor markup rather than plain text,
     * and it is stored as the licence type of the Lens images.
     */
    private static final String CC0_1_0 = "<a href=\"https://creativecommons.org/publicdomain/zero/1.0/\">CC0 1.0 Universal Public Domain Dedication</a>";

    // https://creativecommons.org/licenses/by/3.0/deed.en
    private static final String CC_BY_3_0 = "<a href=\"https://creativecommons.org/licenses/by/3.0/deed.en\">Creative Commons Attribution 3.0 Unported</a>";

    /**
     * Initialised with the class, so the map is built once on first use of StadiumsMap, and the
     * JVM's class-initialisation locking means concurrent first callers all see the same fully
     * built instance.
     */
    private static StadiumsMap INSTANCE = new StadiumsMap();

    /**
     * A HashMap keyed by the enum: lookups are by constant, but iterating it gives no guaranteed
     * order, neither the enum declaration order nor the order of the put calls below.
     */
    private Map<StadiumCity, StadiumInfo> stadiumsMap = new HashMap<>();

    /**
     * Private so the only instance is INSTANCE; the map is complete before getInstance can return
     * it.
     */
    private StadiumsMap() {
        addValuesToMap();
    }

    public static StadiumsMap getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the backing map itself, not a copy, so a put or remove by any caller changes what
     * every later caller of the singleton sees.
     */
    public Map<StadiumCity, StadiumInfo> getStadiumsMap() {
        return stadiumsMap;
    }

    /**
     * Adds ten entries, one per city constant except MAP. Each block first builds that stadium's
     * image list and then its StadiumInfo, then stores it under the same constant passed to
     * withStadiumCity; both must be kept in step when adding a stadium, since a second put under
     * one key replaces the first. The list variable is reassigned to a fresh ArrayList per block
     * rather than cleared, so a StadiumInfo that keeps the reference never picks up a later
     * stadium's images.
     */
    private void addValuesToMap() {
        ArrayList<ImageData> imageDataList;

        imageDataList = new ArrayList<>();
        // First attribution style: author, licence and source are set as separate fields, and the
        // licence string may carry extra text appended after the anchor markup.
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_de_france_1)
                .withAuthor("PhotoFan").withLicenceType(CC_BY_2_0 + " (modified image)")
                .withSource("https://www.flickr.com/photos/photofan/3737175191"));
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_de_france_2)
                .withAuthor("STADIUMMAG.EXAMPLE").withLicenceType(CC_BY_2_0)
                .withSource("https://www.flickr.com/photos/stadiummag/4569897409/"));
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_de_france_3)
                .withAuthor("STADIUMMAG.EXAMPLE").withLicenceType(CC_BY_2_0)
                .withSource("https://www.flickr.com/photos/stadiummag/4570542414/"));
        // Coordinates are passed latitude first, then longitude, in decimal degrees; all ten
        // stadiums use the same fixed "UTC+2" string.
        StadiumInfo stadium = new StadiumInfo().withStadiumCity(StadiumCity.SAINT_DENIS)
                .withCityName("Saint-Denis").withStadiumName("Stade de France")
                .withCapacity(81338).withYearConstructed(1998)
                .withLatitudeLongitude(48.924444, 2.36).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.NO_CHANGE).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.SAINT_DENIS, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(
                new ImageData().withImgResId(R.drawable.stadiums_stade_velodrome_1)
                        .withLicenceType(copyrightNotice(convertToLink("Jean Dupont",
                                "https://www.flickr.com/photos/jdupont/19328828196/")))
                        .withLicenceUnderImage(true));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.MARSEILLE)
                .withCityName("Marseille").withStadiumName("Stade Vélodrome")
                .withCapacity(67394).withYearConstructed(1937)
                .withLatitudeLongitude(43.269722, 5.395833).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.RENOVATED).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.MARSEILLE, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_parc_olympique_lyonnais_1)
                .withLicenceType(copyrightNotice(convertToLink("Marie Martin",
                        "https://www.flickr.com/photos/mmartin/23940479883/")))
                .withLicenceUnderImage(true));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.LYON)
                .withCityName("Lyon").withStadiumName("Parc Olympique Lyonnais")
                .withCapacity(59186).withYearConstructed(2016)
                .withLatitudeLongitude(45.765556, 4.981111).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.NEW_STADIUM).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.LYON, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_pierre_mauroy_1)
                .withLicenceType(copyrightNotice(convertToLink("Court Notes",
                        "https://www.flickr.com/photos/court-notes/15253798697/in/album-72157648200979786/")))
                .withLicenceUnderImage(true));
        // A stadium may have several images, each with its own attribution; Lille's two differ
        // only in their linked page.
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_pierre_mauroy_2)
                .withLicenceType(copyrightNotice(convertToLink("Court Notes",
                        "https://www.flickr.com/photos/court-notes/15503090325/in/album-72157648200979786/")))
                .withLicenceUnderImage(true));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.LILLE)
                .withCityName("Lille").withStadiumName("Stade Pierre-Mauroy")
                .withCapacity(50186).withYearConstructed(2012)
                .withLatitudeLongitude(50.611944, 3.130556).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.NEW_STADIUM).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.LILLE, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_parc_de_princes_1)
                .withAuthor("STADIUMMAG.EXAMPLE").withLicenceType(CC_BY_2_0)
                .withSource("https://www.flickr.com/photos/stadiummag/3983266860/"));
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_parc_de_princes_2)
                .withAuthor("STADIUMMAG.EXAMPLE").withLicenceType(CC_BY_2_0)
                .withSource("https://www.flickr.com/photos/stadiummag/3983268508/"));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.PARIS)
                .withCityName("Paris").withStadiumName("Parc des Princes")
                .withCapacity(48712).withYearConstructed(1897)
                .withLatitudeLongitude(48.841389, 2.253056).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.RENOVATED).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.PARIS, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_nouveau_stade_de_bordeaux_1)
                .withLicenceType(copyrightNotice(convertToLink("Pierre Durand",
                        "https://www.flickr.com/photos/pdurand/22329391263/")))
                .withLicenceUnderImage(true));
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_nouveau_stade_de_bordeaux_2)
                .withLicenceType(copyrightNotice(convertToLink("Luc Moreau",
                        "https://www.flickr.com/photos/lmoreau/25424192584/")))
                .withLicenceUnderImage(true));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.BORDEAUX)
                .withCityName("Bordeaux").withStadiumName("Nouveau Stade de Bordeaux")
                .withCapacity(42115).withYearConstructed(2015)
                .withLatitudeLongitude(44.897222, -0.561944).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.NEW_STADIUM).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.BORDEAUX, stadium);

        imageDataList = new ArrayList<>();
        // Here the licence is the bare text "Public domain" rather than anchor markup, so it
        // carries no link, unlike every other licence string in this method.
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_geoffroy_guichard_1)
                .withAuthor("BlueHarbor").withLicenceType("Public domain")
                .withSource("https://commons.wikimedia.org/wiki/File:Stade-GeoffroyGuichard-RWC2007.JPG"));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.SAINT_ETIENNE)
                .withCityName("Saint-Étienne").withStadiumName("Stade Geoffroy-Guichard")
                .withCapacity(41965).withYearConstructed(1931)
                .withLatitudeLongitude(45.460833, 4.39).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.RENOVATED).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.SAINT_ETIENNE, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_allianz_riviera_1)
                .withLicenceType(copyrightNotice(convertToLink("Paul Lefevre",
                        "https://www.flickr.com/photos/plefevre/9870466333/")))
                .withLicenceUnderImage(true));
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_allianz_riviera_2)
                .withLicenceType(copyrightNotice(convertToLink("Anne Girard",
                        "https://www.flickr.com/photos/agirard/13201521873/")))
                .withLicenceUnderImage(true));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.NICE)
                .withCityName("Nice").withStadiumName("Allianz Riviera")
                .withCapacity(35624).withYearConstructed(2013)
                .withLatitudeLongitude(43.705139, 7.192583).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.NEW_STADIUM).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.NICE, stadium);

        imageDataList = new ArrayList<>();
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_bollaert_delelis_1)
                .withAuthor("StadiumWatcher").withLicenceType(CC0_1_0)
                .withSource("https://commons.wikimedia.org/wiki/File:Lens_-_AC_Ajaccio_%2811-08-2015%29_42.JPG"));
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stade_bollaert_delelis_2)
                .withAuthor("StadiumWatcher").withLicenceType(CC0_1_0)
                .withSource("https://commons.wikimedia.org/wiki/File:Lens_-_AC_Ajaccio_%2811-08-2015%29_35.JPG"));
        // Blocks run in falling capacity except this one (38223 is above Nice's 35624); the order
        // of insertion has no effect on the HashMap.
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.LENS)
                .withCityName("Lens").withStadiumName("Stade Bollaert-Delelis")
                .withCapacity(38223).withYearConstructed(1933)
                .withLatitudeLongitude(50.432850, 2.814853).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.RENOVATED).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.LENS, stadium);

        imageDataList = new ArrayList<>();
        // The only image under the 3.0 attribution licence constant.
        imageDataList.add(new ImageData().withImgResId(R.drawable.stadiums_stadium_municipal_1)
                .withAuthor("Claire Petit").withLicenceType(CC_BY_3_0)
                .withSource("https://commons.wikimedia.org/wiki/File:Aerial_Toulouse_01.JPG"));
        stadium = new StadiumInfo().withStadiumCity(StadiumCity.TOULOUSE)
                .withCityName("Toulouse").withStadiumName("Stadium Municipal")
                .withCapacity(33150).withYearConstructed(1937)
                .withLatitudeLongitude(43.583056, 1.434167).withTimeZone("UTC+2")
                .withStadiumType(StadiumType.RENOVATED).withImageDataList(imageDataList);
        stadiumsMap.put(StadiumCity.TOULOUSE, stadium);

    }

    private String copyrightNotice(String author) {
        return "Copyright " + author + " All rights reserved/Tous droits réservés";
    }

    /**
     * Both arguments are inserted verbatim with no escaping, so link must not contain a double
     * quote, which would end the href value early, and any markup in text is passed through as
     * markup; e.g. ("A", "u") gives <a href="u">A</a>.
     */
    private String convertToLink(String text, String link) {
        return "<a href=\"" + link + "\">" + text + "</a>";
    }

}
