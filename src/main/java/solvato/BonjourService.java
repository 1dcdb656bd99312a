/*
 * Holds one constant, taken from BuddyShareService, so registering and browsing can share a single
 * service type.
 */
package solvato;

/**
 * The Bonjour (DNS-SD) names of the program's network services.
 */
public final class BonjourService {

    /** The service type the file sharing registers and browses under. */
    public static final String REGISTRATION_TYPE = BuddyShareService.SERVICE_TYPE;

    private BonjourService() {
    }
}
