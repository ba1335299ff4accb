/*
 * Carries release-check data: a download link, the newest version string and a note about that
 * version, as plain fields that are set through setters.
 */
package com.ellerex.android.model;

public final class AppReleaseInfo {
    /**
     * Null until set, and nothing validates it, so callers must check it before they open it as a
     * link.
     */
    private String downloadUrl;

    /**
     * Kept as a String, so comparing versions is left to the caller.
     */
    private String latestVersion;

    private String latestVersionTips;

    public final String getDownloadUrl() {
        return this.downloadUrl;
    }

    public final String getLatestVersion() {
        return this.latestVersion;
    }

    public final String getLatestVersionTips() {
        return this.latestVersionTips;
    }

    public final void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public final void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public final void setLatestVersionTips(String latestVersionTips) {
        this.latestVersionTips = latestVersionTips;
    }
}
