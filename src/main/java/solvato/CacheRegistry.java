/*
 * Holds one eagerly created ehcache manager, configured from the classpath file
 * /res/system/ehcache.xml, and returns its cover and skin caches by name.
 */
package solvato;

import net.sf.ehcache.Cache;
import net.sf.ehcache.CacheManager;

public final class CacheRegistry
{
    private static final String COVER_CACHE_NAME = "coverCache";
    private static final String SKIN_CACHE_NAME = "skinCache";
    private static CacheRegistry instance = new CacheRegistry();

    public static CacheRegistry getInstance()
    {
        return instance;
    }

    private CacheManager cacheManager;

    private CacheRegistry()
    {
        // Set before the manager is created, so the update check is already off when ehcache
        // starts.
        System.setProperty("net.sf.ehcache.skipUpdateCheck", "true");
        this.cacheManager = CacheManager.create(this.getClass().getResource("/res/system/ehcache.xml"));
    }

    public final Cache getCoverCache()
    {
        return this.cacheManager.getCache(CacheRegistry.COVER_CACHE_NAME);
    }

    public final Cache getSkinCache()
    {
        return this.cacheManager.getCache(CacheRegistry.SKIN_CACHE_NAME);
    }

    private static void shutdown()
    {
        CacheManager.getInstance().shutdown();
    }

}
