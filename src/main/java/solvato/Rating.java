/*
 * Six rating levels in ascending order, with a conversion from a score of 0 to 100.
 */
package solvato;

public enum Rating {

    NO_RATING,
    ONE_STAR,
    TWO_STARS,
    THREE_STARS,
    FOUR_STARS,
    FIVE_STARS;

    public static Rating[] copyValues() {
        return Rating.values().clone();
    }

    private static Rating fromName(String name) {
        return Enum.valueOf(Rating.class, name);
    }

    public static Rating fromScore(int score) {
        if (score < 0 || score > 100) {
            throw new IllegalArgumentException("Rating must be between 1 and 100");
        }
        Rating[] values = Rating.copyValues();
        // Integer division picks the level: 0 to 19 give NO_RATING, 59 gives TWO_STARS, 80 to 99
        // give FOUR_STARS, and only 100 reaches FIVE_STARS.
        int index = Math.round(score / 20);
        return values[index];
    }
}
