/*
 * Stand-in for the update-check beans package, which no registry serves; used by UpdateChecker
 * and BetaQuestionnairePanel. Written from their calls.
 */
package ultramixerapp;

import java.util.Locale;

/** What the beta-test questionnaire sends besides the answers: version, locale, system, user, Java, memory and timing. */
public class UMBetatestQuestionaireLogBean extends ParametersBean {

    public void setLocaleObj(Locale localeObj) {
        put("localeObj", localeObj == null ? null : localeObj.toString());
    }

    public void setMaxmem(String maxmem) {
        put("maxmem", maxmem);
    }

    public void setTotalmem(String totalmem) {
        put("totalmem", totalmem);
    }

    public void setFreemem(String freemem) {
        put("freemem", freemem);
    }

    public void setStartUpTime(String startUpTime) {
        put("startUpTime", startUpTime);
    }

    public void setApplicationExecutionTime(String applicationExecutionTime) {
        put("applicationExecutionTime", applicationExecutionTime);
    }

}
