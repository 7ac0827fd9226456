/*
 * Defines two enums used to pick a news feed: Language gives each language an integer index, and
 * NewsType names the tournament edition.
 */
package com.dorbenex.football.euro.tab.home.news;

public class NewsUtils {

    public enum Language {
        EN(0), FR(1), DE(2), RU(3), ES(4), IT(5), PT(6), JP(7);

        private final int value;

        private Language(final int value) {
            this.value = value;
        }

        /**
         * Maps each integer 0 to 7 back to the constant with that index, so fromInt(x.getValue())
         * returns x; any other integer returns null, which callers must handle.
         */
        public static Language fromInt(final int intValue) {
            return switch (intValue) {
                case 0 -> EN;
                case 1 -> FR;
                case 2 -> DE;
                case 3 -> RU;
                case 4 -> ES;
                case 5 -> IT;
                case 6 -> PT;
                case 7 -> JP;
                default -> null;
            };
        }
        public int getValue() {
            return this.value;
        }
    }

    public enum NewsType {
        EURO_2016, EURO_2020
    }
}
