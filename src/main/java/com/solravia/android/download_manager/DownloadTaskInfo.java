package com.solravia.android.download_manager;

import java.io.Serializable;

/**
 * What the download manager needs of a thing to download. Implementations are kept in the task
 * repositories' cache, so they must be Serializable.
 */
public interface DownloadTaskInfo extends Serializable {
    /** Tells tasks apart; also the downloaded file's name. */
    String getUniquelyIdentifies();

    String getDownloadUrl();
}
