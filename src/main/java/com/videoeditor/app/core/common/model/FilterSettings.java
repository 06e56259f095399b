package com.videoeditor.app.core.common.model;

/**
 * Process-wide audio volumes of the first and second video of a side-by-side join; 1.0 leaves a
 * track's volume unchanged.
 */
public class FilterSettings {

    private static FilterSettings instance;

    /**
     * Both start at 1.0, so a join that runs before any setter leaves both tracks' volume
     * unchanged.
     */
    private float firstVolume = 1.0f;
    private float secondVolume = 1.0f;

    private FilterSettings() {
    }

    /**
     * Synchronized so that two threads calling it first cannot each create an instance.
     */
    public static synchronized FilterSettings getInstance() {
        if (instance == null) {
            instance = new FilterSettings();
        }
        return instance;
    }

    public float getFirstVolume() {
        return firstVolume;
    }

    public void setFirstVolume(float firstVolume) {
        this.firstVolume = firstVolume;
    }

    public float getSecondVolume() {
        return secondVolume;
    }

    public void setSecondVolume(float secondVolume) {
        this.secondVolume = secondVolume;
    }
}
