/*
 * Fixed subclass whose constructor hands three constant strings to its superclass.
 */
package solvato;

public final class AffiliateConfig extends AmazonCoverSearch {
    public AffiliateConfig() {
        super("YOUR_ACCESS_KEY_ID", "YOUR_SECRET_ACCESS_KEY", "YOUR_ASSOCIATE_TAG");
    }
}
