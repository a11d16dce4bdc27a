/*
 * Stores and loads UserSearchparkNotes entities as rows of the USER_SEARCHPARK_NOTES SQLite table
 * through greenDAO's AbstractDao, keyed by a Long in the "_id" column. Each column's Properties
 * ordinal is also its position in CREATE TABLE, its cursor offset (offset + ordinal) and, plus
 * one, its bind index. bindValues fills an insert or update statement from an entity. readKey and
 * both readEntity methods rebuild the key or the entity from a cursor row, and
 * updateKeyAfterInsert writes the new row id back. Adress and district may be null; latitude and
 * longitude are primitive doubles kept NOT NULL.
 */
package com.lorrodor.jiebo.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrodor.jiebo.database.UserSearchparkNotes;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "USER_SEARCHPARK_NOTES".
*/
public class UserSearchparkNotesDao extends AbstractDao<UserSearchparkNotes, Long> {

    public static final String TABLENAME = "USER_SEARCHPARK_NOTES";

    /**
     * Properties of entity UserSearchparkNotes.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks this as the primary key property; ordinal 0 means cursor column
         * offset + 0 and bind index 1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Adress = new Property(1, String.class, "adress", false, "ADRESS");
        public final static Property District = new Property(2, String.class, "district", false, "DISTRICT");
        /**
         * Declared as primitive double, so the entity cannot carry null here, which matches the
         * REAL NOT NULL column.
         */
        public final static Property Latitude = new Property(3, double.class, "latitude", false, "LATITUDE");
        public final static Property Longitude = new Property(4, double.class, "longitude", false, "LONGITUDE");
    };


    public UserSearchparkNotesDao(DaoConfig config) {
        super(config);
    }
    
    public UserSearchparkNotesDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL reads CREATE TABLE IF NOT EXISTS, so running it against an
        // existing table does not throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order here must match the Properties ordinals and the readEntity offsets. INTEGER
        // PRIMARY KEY makes "_id" an alias of the SQLite rowid, so an insert that leaves it
        // unbound gets a fresh id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_SEARCHPARK_NOTES\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADRESS\" TEXT," + // 1: adress
                "\"DISTRICT\" TEXT," + // 2: district
                "\"LATITUDE\" REAL NOT NULL ," + // 3: latitude
                "\"LONGITUDE\" REAL NOT NULL );"); // 4: longitude
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_SEARCHPARK_NOTES\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, UserSearchparkNotes entity) {
        // The statement is reused across entities; clearing first resets every parameter to NULL,
        // so a null id, adress or district that is skipped below is stored as NULL rather than
        // keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite picks the rowid, which then
        // reaches updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String adress = entity.getAdress();
        if (adress != null) {
            stmt.bindString(2, adress);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(3, district);
        }
        // The coordinates are bound on every call, at indexes 4 and 5 (ordinal 3 and 4, plus one).
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, UserSearchparkNotes entity) {
        // Same bindings as the DatabaseStatement overload, for Android's SQLiteStatement; a column
        // change has to be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String adress = entity.getAdress();
        if (adress != null) {
            stmt.bindString(2, adress);
        }
 
        String district = entity.getDistrict();
        if (district != null) {
            stmt.bindString(3, district);
        }
        stmt.bindDouble(4, entity.getLatitude());
        stmt.bindDouble(5, entity.getLongitude());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns begin in the cursor row (0 for a plain query on
        // this table), so the key sits at offset + 0 and a NULL there gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public UserSearchparkNotes readEntity(Cursor cursor, int offset) {
        // Reads the row in column order into a new entity; with offset 0, a row (5, NULL, "A",
        // 30.5, 120.1) gives id 5, adress null, district "A", latitude 30.5, longitude 120.1. The
        // coordinates have no null check because their columns are NOT NULL.
        UserSearchparkNotes entity = new UserSearchparkNotes( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // adress
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // district
            cursor.getDouble(offset + 3), // latitude
            cursor.getDouble(offset + 4) // longitude
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, UserSearchparkNotes entity, int offset) {
        // Overwrites every field of an existing entity from the row instead of allocating a new
        // one; the offsets match the constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAdress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDistrict(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLatitude(cursor.getDouble(offset + 3));
        entity.setLongitude(cursor.getDouble(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(UserSearchparkNotes entity, long rowId) {
        // rowId is the row's id after the insert, either the bound id or the one SQLite assigned;
        // storing it lets later updates and deletes by key find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(UserSearchparkNotes entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(UserSearchparkNotes entity) {
        // Dereferences the entity, so it expects a non-null one; true once an id was set by hand
        // or by updateKeyAfterInsert.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true allows greenDAO to update rows of this table in place.
        return true;
    }
    
}
