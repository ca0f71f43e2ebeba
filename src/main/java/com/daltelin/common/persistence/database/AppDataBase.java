/*
 * Abstract Room database with one accessor for a MediaFileDao and a public static instance field
 * that any code can read or assign.
 */
package com.daltelin.common.persistence.database;

import app.storage.cleanup.dao.MediaFileDao;

import androidx.room.RoomDatabase;

public abstract class AppDataBase extends RoomDatabase {
    public static AppDataBase instance;

    public abstract MediaFileDao getMediaFileDao();
}
