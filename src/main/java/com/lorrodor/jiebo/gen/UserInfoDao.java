/*
 * Maps UserInfo entities to the user_info SQLite table for greenDAO. createTable and dropTable
 * manage the schema, the two bindValues overloads write an entity's fields into a prepared
 * statement by position, and the readEntity methods turn a cursor row back into an entity. Column
 * order is shared by Properties, the CREATE TABLE text, the bind indices and the cursor offsets,
 * so adding or moving a column means changing all four together. After an insert,
 * updateKeyAfterInsert writes the new _id back to the entity.
 */
package com.lorrodor.jiebo.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.lorrodor.jiebo.database.UserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "user_info".
*/
public class UserInfoDao extends AbstractDao<UserInfo, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, which write the name out
     * instead of using this constant.
     */
    public static final String TABLENAME = "user_info";

    /**
     * Properties of entity UserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Each Property gives ordinal, Java type, property name, primary-key flag and column name.
         * The ordinal is the cursor position used in readEntity and is one less than the bind
         * index: Sex has ordinal 4 and is bound at index 5.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property InviteCode = new Property(1, String.class, "InviteCode", false, "INVITE_CODE");
        public final static Property Image = new Property(2, String.class, "Image", false, "IMAGE");
        public final static Property NickName = new Property(3, String.class, "NickName", false, "NICK_NAME");
        public final static Property Sex = new Property(4, int.class, "Sex", false, "SEX");
        public final static Property Birthday = new Property(5, String.class, "Birthday", false, "BIRTHDAY");
        public final static Property Phone = new Property(6, String.class, "Phone", false, "PHONE");
        public final static Property IsBindingQQ = new Property(7, boolean.class, "IsBindingQQ", false, "IS_BINDING_QQ");
        public final static Property IsBindingWx = new Property(8, boolean.class, "IsBindingWx", false, "IS_BINDING_WX");
        public final static Property IsSms = new Property(9, boolean.class, "IsSms", false, "IS_SMS");
        public final static Property IsMsg = new Property(10, boolean.class, "IsMsg", false, "IS_MSG");
        public final static Property IsVip = new Property(11, boolean.class, "IsVip", false, "IS_VIP");
        public final static Property IsSign = new Property(12, boolean.class, "IsSign", false, "IS_SIGN");
        public final static Property Balance = new Property(13, double.class, "Balance", false, "BALANCE");
        public final static Property CardCount = new Property(14, int.class, "CardCount", false, "CARD_COUNT");
        public final static Property CouponCount = new Property(15, int.class, "CouponCount", false, "COUPON_COUNT");
        public final static Property IsPayPwd = new Property(16, boolean.class, "IsPayPwd", false, "IS_PAY_PWD");
        /**
         * Apart from the Id key, Score is the only boxed numeric property, matching the SCORE
         * column, the one INTEGER column besides _id without NOT NULL.
         */
        public final static Property Score = new Property(17, Integer.class, "Score", false, "SCORE");
        public final static Property Isflag = new Property(18, boolean.class, "Isflag", false, "ISFLAG");
    };


    public UserInfoDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The constructor DaoSession uses, which ties the DAO to its session.
     */
    public UserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it on a
        // database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Columns backed by primitives are NOT NULL, while the strings, Score and _id stay
        // nullable, matching the fields bindValues may leave unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"user_info\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"INVITE_CODE\" TEXT," + // 1: InviteCode
                "\"IMAGE\" TEXT," + // 2: Image
                "\"NICK_NAME\" TEXT," + // 3: NickName
                "\"SEX\" INTEGER NOT NULL ," + // 4: Sex
                "\"BIRTHDAY\" TEXT," + // 5: Birthday
                "\"PHONE\" TEXT," + // 6: Phone
                "\"IS_BINDING_QQ\" INTEGER NOT NULL ," + // 7: IsBindingQQ
                "\"IS_BINDING_WX\" INTEGER NOT NULL ," + // 8: IsBindingWx
                "\"IS_SMS\" INTEGER NOT NULL ," + // 9: IsSms
                "\"IS_MSG\" INTEGER NOT NULL ," + // 10: IsMsg
                "\"IS_VIP\" INTEGER NOT NULL ," + // 11: IsVip
                "\"IS_SIGN\" INTEGER NOT NULL ," + // 12: IsSign
                "\"BALANCE\" REAL NOT NULL ," + // 13: Balance
                "\"CARD_COUNT\" INTEGER NOT NULL ," + // 14: CardCount
                "\"COUPON_COUNT\" INTEGER NOT NULL ," + // 15: CouponCount
                "\"IS_PAY_PWD\" INTEGER NOT NULL ," + // 16: IsPayPwd
                "\"SCORE\" INTEGER," + // 17: Score
                "\"ISFLAG\" INTEGER NOT NULL );"); // 18: Isflag
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a drop of an absent table from raising an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"user_info\"";
        db.execSQL(sql);
    }

    /**
     * Writes each field of entity into stmt at index ordinal + 1, because statement parameters
     * count from 1; NickName, ordinal 3, goes to index 4. Object fields that are null are skipped,
     * which leaves those parameters NULL.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfo entity) {
        // A statement may be reused for another entity, so without this clear a null field would
        // keep the value bound for the previous entity.
        stmt.clearBindings();
 
        // A null id leaves _id unbound, so on insert SQLite assigns a new row id, which
        // updateKeyAfterInsert then copies back.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String InviteCode = entity.getInviteCode();
        if (InviteCode != null) {
            stmt.bindString(2, InviteCode);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(4, NickName);
        }
        stmt.bindLong(5, entity.getSex());
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(6, Birthday);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(7, Phone);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        stmt.bindLong(8, entity.getIsBindingQQ() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsBindingWx() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsSms() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsMsg() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsSign() ? 1L: 0L);
        stmt.bindDouble(14, entity.getBalance());
        stmt.bindLong(15, entity.getCardCount());
        stmt.bindLong(16, entity.getCouponCount());
        stmt.bindLong(17, entity.getIsPayPwd() ? 1L: 0L);
 
        // When Score is null, index 18 stays NULL, which the SCORE column allows.
        Integer Score = entity.getScore();
        if (Score != null) {
            stmt.bindLong(18, Score);
        }
        // Index 19 is the last of 19 placeholders, one for each column in createTable.
        stmt.bindLong(19, entity.getIsflag() ? 1L: 0L);
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but for Android's
     * SQLiteStatement; the two must change together or the two paths would write rows differently.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfo entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String InviteCode = entity.getInviteCode();
        if (InviteCode != null) {
            stmt.bindString(2, InviteCode);
        }
 
        String Image = entity.getImage();
        if (Image != null) {
            stmt.bindString(3, Image);
        }
 
        String NickName = entity.getNickName();
        if (NickName != null) {
            stmt.bindString(4, NickName);
        }
        stmt.bindLong(5, entity.getSex());
 
        String Birthday = entity.getBirthday();
        if (Birthday != null) {
            stmt.bindString(6, Birthday);
        }
 
        String Phone = entity.getPhone();
        if (Phone != null) {
            stmt.bindString(7, Phone);
        }
        stmt.bindLong(8, entity.getIsBindingQQ() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsBindingWx() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsSms() ? 1L: 0L);
        stmt.bindLong(11, entity.getIsMsg() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsVip() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsSign() ? 1L: 0L);
        stmt.bindDouble(14, entity.getBalance());
        stmt.bindLong(15, entity.getCardCount());
        stmt.bindLong(16, entity.getCouponCount());
        stmt.bindLong(17, entity.getIsPayPwd() ? 1L: 0L);
 
        Integer Score = entity.getScore();
        if (Score != null) {
            stmt.bindLong(18, Score);
        }
        stmt.bindLong(19, entity.getIsflag() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, giving null instead of a number when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new UserInfo from a row whose first column sits at offset, reading column offset +
     * ordinal for each property; with offset 0, Sex comes from column 4, and with offset 10, from
     * column 14.
     */
    @Override
    public UserInfo readEntity(Cursor cursor, int offset) {
        // Nullable columns are checked with isNull and come back as null, while primitive columns
        // are read directly; a boolean read as a short is true for any nonzero value, so 1 gives
        // true and 0 gives false.
        UserInfo entity = new UserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // InviteCode
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // Image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // NickName
            cursor.getInt(offset + 4), // Sex
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // Birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // Phone
            cursor.getShort(offset + 7) != 0, // IsBindingQQ
            cursor.getShort(offset + 8) != 0, // IsBindingWx
            cursor.getShort(offset + 9) != 0, // IsSms
            cursor.getShort(offset + 10) != 0, // IsMsg
            cursor.getShort(offset + 11) != 0, // IsVip
            cursor.getShort(offset + 12) != 0, // IsSign
            cursor.getDouble(offset + 13), // Balance
            cursor.getInt(offset + 14), // CardCount
            cursor.getInt(offset + 15), // CouponCount
            cursor.getShort(offset + 16) != 0, // IsPayPwd
            cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17), // Score
            cursor.getShort(offset + 18) != 0 // Isflag
        );
        return entity;
    }
     
    /**
     * Refills an existing entity in place instead of allocating one, using the same offsets and
     * null handling as the constructing readEntity.
     */
    @Override
    public void readEntity(Cursor cursor, UserInfo entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setInviteCode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setImage(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNickName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPhone(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setIsBindingQQ(cursor.getShort(offset + 7) != 0);
        entity.setIsBindingWx(cursor.getShort(offset + 8) != 0);
        entity.setIsSms(cursor.getShort(offset + 9) != 0);
        entity.setIsMsg(cursor.getShort(offset + 10) != 0);
        entity.setIsVip(cursor.getShort(offset + 11) != 0);
        entity.setIsSign(cursor.getShort(offset + 12) != 0);
        entity.setBalance(cursor.getDouble(offset + 13));
        entity.setCardCount(cursor.getInt(offset + 14));
        entity.setCouponCount(cursor.getInt(offset + 15));
        entity.setIsPayPwd(cursor.getShort(offset + 16) != 0);
        entity.setScore(cursor.isNull(offset + 17) ? null : cursor.getInt(offset + 17));
        entity.setIsflag(cursor.getShort(offset + 18) != 0);
     }
    
    /**
     * _id is declared INTEGER PRIMARY KEY, which makes it the row id, so storing rowId keeps the
     * entity in step with its row: rowId 7 sets id 7 and returns 7.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfo entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one whose id is still unset.
     */
    @Override
    public Long getKey(UserInfo entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, this reads from entity directly, so entity must not be null; a null id means
     * the entity has no key yet.
     */
    @Override
    public boolean hasKey(UserInfo entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class accept update calls for UserInfo rows.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
