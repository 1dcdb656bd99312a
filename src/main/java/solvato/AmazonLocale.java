package solvato;

/**
 * Regional request endpoints. Declaration order is the order in which searchCoverImage tries them.
 */
public enum AmazonLocale
{
    US("ecs.amazonaws.com"),
    DE("ecs.amazonaws.de"),
    UK("ecs.amazonaws.co.uk"),
    FR("ecs.amazonaws.fr"),
    CA("ecs.amazonaws.ca"),
    JP("ecs.amazonaws.jp");

    public static AmazonLocale[] getAllLocales()
    {
        return values().clone();
    }

    /**
     * Expects a case-sensitive constant name such as "DE". An unknown name throws
     * IllegalArgumentException.
     */
    private static AmazonLocale parseLocale(String locale)
    {
        return Enum.valueOf(AmazonLocale.class, locale);
    }

    private String domain;

    AmazonLocale(String domain)
    {
        // Every region is asked on the cover server named by the setting cover.server (host:port,
        // a system property), by default this machine.
        this.domain = System.getProperty("cover.server", "localhost:8885");
    }

    public final String getDomain()
    {
        return domain;
    }

}
