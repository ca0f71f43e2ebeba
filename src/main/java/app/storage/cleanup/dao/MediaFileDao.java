/*
 * Declares reactive insert, read-all and delete operations on stored MediaFile records.
 */
package app.storage.cleanup.dao;

import app.media.model.MediaFile;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

public interface MediaFileDao {
    Completable insert(List<MediaFile> files);

    Single<List<MediaFile>> getAll();

    Completable delete(MediaFile... file);
}
