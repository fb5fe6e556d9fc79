/*
 * Opens the app's SQLite database through OrmLite and, when the database is first created, makes
 * one table for each entity class in allTables. The constructor opens the database right away, so
 * table creation runs during construction rather than on the first query. Callers get typed DAOs
 * through getDao, which passes only the entity class to the OrmLite helper.
 */
package com.lanvozo.www.lanvozo.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lanvozo.www.lanvozo.Injection.ChatDialogEntry;
import com.lanvozo.www.lanvozo.models.ChatContact;
import com.lanvozo.www.lanvozo.models.ChatMessageEntry;
import com.lanvozo.www.lanvozo.models.Contact;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DB extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "census_pro.db";
    private static final int DATABASE_VERSION = 1;
    /**
     * createTables walks this array in order, so each entity listed here gets its table when the
     * database is first created.
     */
    public static final Class[] allTables =
            {
                Contact.class,
                ChatContact.class,
                ChatDialogEntry.class,
                ChatMessageEntry.class
            };

    public DB(Context context)
    {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // Getting the writable database makes the framework call onCreate on a fresh install
        // before the constructor returns, so a failure there surfaces from this constructor.
        this.getWritableDatabase();
    }
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource)
    {
        try
        {
            createTables(connectionSource);
        }
        catch (SQLException e)
        {
            // onCreate cannot declare SQLException, so it is rethrown unchecked; a failing table
            // stops the loop and leaves the later entities without tables.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int
            newVersion)
    {
    }

    private void createTables(ConnectionSource connectionSource) throws SQLException
    {
        for (Class table : allTables)
        {
            TableUtils.createTable(connectionSource, table);
        }
    }

    private void dropTables(ConnectionSource connectionSource) throws SQLException
    {
        for (Class table : allTables)
        {
            // Passing true tells OrmLite to ignore errors for each table, such as a table that
            // does not exist.
            TableUtils.dropTable(connectionSource, table, true);
        }
    }

    public <T, I> Dao<T, I> getDao(Class<T> table, Class<I> idInformation) throws SQLException
    {
        // The id type argument is not used.
        return getDao(table);
    }

    @Override
    public void close()
    {
        super.close();
    }

}
