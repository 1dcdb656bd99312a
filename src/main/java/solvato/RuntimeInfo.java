/*
 * Adds nothing to SystemInfo; the constructor only calls super(), so the values are those
 * SystemInfo gathers at that moment.
 */
package solvato;

/**
 * Facts about the running program and its user (user name, system, memory), collected when the
 * object is built: the SystemInfo of this moment, under the name the controller code uses.
 */
public final class RuntimeInfo extends SystemInfo {

    public RuntimeInfo() {
        super();
    }
}
