package com.videoeditor.app.core.common.model;

/**
 * Creating one puts the default volumes (1.0 for both videos) into FilterSettings.
 */
public class FilterDefaults {

    /**
     * The object keeps nothing; its only effect is resetting the shared volumes.
     */
    public FilterDefaults() {
        FilterSettings settings = FilterSettings.getInstance();
        settings.setFirstVolume(1.0f);
        settings.setSecondVolume(1.0f);
    }
}
