package ads.mediation.sdk.core.ad.base;

/** Stand-in for the mediation SDK's download status listener of a download-type material. */
public interface DownloadStatusListener {
    void onDownloading(int percent);

    void onDownloaded();

    void onInstalled();
}
