/*
 * Holds the app-rating prompt's state: how often the prompt was shown for the current version,
 * when it is next due, and how often rating was accepted or refused. It has no logic, and each
 * field is read and written through its getter and setter pair. The public no-arg constructor
 * leaves the initial values of the fields in place.
 */
package com.elrivio.dentalmatch.dmodels;

/**
 * Counters start at zero and whenToShowAppRateView stays null until set; the no-arg constructor
 * keeps these defaults.
 */
public class AppReview {

    private String currentAppVersion = "3.0.6";
    private int timesAppRateViewShownForCurrentVersion = 0;
    /**
     * Boxed Long, so null can stand for no time set, unlike the int counters.
     */
    private Long whenToShowAppRateView = null;
    private int acceptedRateTimes = 0;
    private int refusedRateTimes = 0;
    /**
     * Kept as text, so this class does not fix its format.
     */
    private String lastAcceptedRateDate = null;

    public AppReview() {
    }

    public String getCurrentAppVersion() { return currentAppVersion; }
    public void setCurrentAppVersion(String currentAppVersion) { this.currentAppVersion = currentAppVersion; }

    public int getTimesAppRateViewShownForCurrentVersion() { return timesAppRateViewShownForCurrentVersion; }
    public void setTimesAppRateViewShownForCurrentVersion(int timesAppRateViewShownForCurrentVersion) { this.timesAppRateViewShownForCurrentVersion = timesAppRateViewShownForCurrentVersion; }

    public Long getWhenToShowAppRateView() { return whenToShowAppRateView; }
    public void setWhenToShowAppRateView(Long whenToShowAppRateView) { this.whenToShowAppRateView = whenToShowAppRateView; }

    public int getAcceptedRateTimes() { return acceptedRateTimes; }
    public void setAcceptedRateTimes(int acceptedRateTimes) { this.acceptedRateTimes = acceptedRateTimes; }

    public int getRefusedRateTimes() { return refusedRateTimes; }
    public void setRefusedRateTimes(int refusedRateTimes) { this.refusedRateTimes = refusedRateTimes; }

    public String getLastAcceptedRateDate() { return lastAcceptedRateDate; }
    public void setLastAcceptedRateDate(String lastAcceptedRateDate) { this.lastAcceptedRateDate = lastAcceptedRateDate; }
}
