/*
 * Stand-in for the update-check beans package, which no registry serves; used by UpdateChecker
 * and BetaQuestionnairePanel. Written from their calls.
 */
package ultramixerapp;

/** What the update check reports: versions, locale, system, user, Java version and the check's state. */
public class UMUpdateBean extends ParametersBean {

    public void setUmVersionTo(String umVersionTo) {
        put("umVersionTo", umVersionTo);
    }

    public void setState(String state) {
        put("state", state);
    }

}
