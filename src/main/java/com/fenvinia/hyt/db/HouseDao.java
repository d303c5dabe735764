/*
 * Maps House objects to the HOUSE table for greenDAO's AbstractDao: it creates and drops the
 * table, binds a House's twelve values into statements, rebuilds or refreshes a House from a
 * cursor row, and reports the key. Properties fixes the column order that both the bind indexes
 * (ordinal + 1) and the cursor offsets (offset + ordinal) follow, so a new column has to be added
 * to all of them together. The key is always the House's own propertyId, never one picked by
 * SQLite.
 */
package com.fenvinia.hyt.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HOUSE", as greenDAO's generator writes it (written by hand here).
 */
public class HouseDao extends AbstractDao<House, Long> {

    public static final String TABLENAME = "HOUSE";

    public static class Properties {
        /**
         * Ordinal 0 and marked as primary key; each Property's ordinal is its position in the
         * cursor row and one less than its bind index.
         */
        public final static Property PropertyId = new Property(0, long.class, "propertyId", true, "PROPERTY_ID");
        public final static Property CustomerName = new Property(1, String.class, "customerName", false, "CUSTOMER_NAME");
        public final static Property GroupId = new Property(2, long.class, "groupId", false, "GROUP_ID");
        public final static Property CustomerId = new Property(3, long.class, "customerId", false, "CUSTOMER_ID");
        public final static Property PeriodsId = new Property(4, long.class, "periodsId", false, "PERIODS_ID");
        public final static Property Address = new Property(5, String.class, "address", false, "ADDRESS");
        public final static Property SeatId = new Property(6, long.class, "seatId", false, "SEAT_ID");
        public final static Property ProjectId = new Property(7, long.class, "projectId", false, "PROJECT_ID");
        public final static Property Type = new Property(8, String.class, "type", false, "TYPE");
        public final static Property AreaId = new Property(9, long.class, "areaId", false, "AREA_ID");
        public final static Property BuildingId = new Property(10, long.class, "buildingId", false, "BUILDING_ID");
        public final static Property CustomerPhone = new Property(11, String.class, "customerPhone", false, "CUSTOMER_PHONE");
    }

    public HouseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement does nothing on an existing table instead of
        // failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // PROPERTY_ID as INTEGER PRIMARY KEY makes it SQLite's row id; the long columns are NOT
        // NULL to match primitive fields, while the four TEXT columns accept NULL for null
        // strings.
        db.execSQL("CREATE TABLE " + constraint + "\"HOUSE\" (" +
                "\"PROPERTY_ID\" INTEGER PRIMARY KEY NOT NULL, \"CUSTOMER_NAME\" TEXT, \"GROUP_ID\" INTEGER NOT NULL, \"CUSTOMER_ID\" INTEGER NOT NULL, \"PERIODS_ID\" INTEGER NOT NULL, \"ADDRESS\" TEXT, \"SEAT_ID\" INTEGER NOT NULL, \"PROJECT_ID\" INTEGER NOT NULL, \"TYPE\" TEXT, \"AREA_ID\" INTEGER NOT NULL, \"BUILDING_ID\" INTEGER NOT NULL, \"CUSTOMER_PHONE\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOUSE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, House entity) {
        // Statements are reused between entities, so clearing first makes every skipped string
        // index bind NULL instead of the previous House's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPropertyId());
        String customerName = entity.getCustomerName();
        // A null string is left unbound, which after clearBindings stores SQL NULL in that column.
        if (customerName != null) {
            stmt.bindString(2, customerName);
        }
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getCustomerId());
        stmt.bindLong(5, entity.getPeriodsId());
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getSeatId());
        stmt.bindLong(8, entity.getProjectId());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getAreaId());
        stmt.bindLong(11, entity.getBuildingId());
        String customerPhone = entity.getCustomerPhone();
        if (customerPhone != null) {
            stmt.bindString(12, customerPhone);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload above, for a raw Android statement; the two
     * must change together.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, House entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getPropertyId());
        String customerName = entity.getCustomerName();
        if (customerName != null) {
            stmt.bindString(2, customerName);
        }
        stmt.bindLong(3, entity.getGroupId());
        stmt.bindLong(4, entity.getCustomerId());
        stmt.bindLong(5, entity.getPeriodsId());
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(6, address);
        }
        stmt.bindLong(7, entity.getSeatId());
        stmt.bindLong(8, entity.getProjectId());
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(9, type);
        }
        stmt.bindLong(10, entity.getAreaId());
        stmt.bindLong(11, entity.getBuildingId());
        String customerPhone = entity.getCustomerPhone();
        if (customerPhone != null) {
            stmt.bindString(12, customerPhone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check, since PROPERTY_ID is NOT NULL.
        return cursor.getLong(offset);
    }

    @Override
    public House readEntity(Cursor cursor, int offset) {
        // Each column is read at offset plus its ordinal, so with offset 3 (three other columns
        // before this table's in a joined row) customerName comes from column 4. Only the TEXT
        // columns are checked for NULL; the long columns are NOT NULL.
        return new House(
            cursor.getLong(offset + 0),
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
            cursor.getLong(offset + 2),
            cursor.getLong(offset + 3),
            cursor.getLong(offset + 4),
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5),
            cursor.getLong(offset + 6),
            cursor.getLong(offset + 7),
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8),
            cursor.getLong(offset + 9),
            cursor.getLong(offset + 10),
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    public void readEntity(Cursor cursor, House entity, int offset) {
        // Refreshes an existing House in place with the same offsets; selected keeps its value.
        entity.setPropertyId(cursor.getLong(offset + 0));
        entity.setCustomerName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setGroupId(cursor.getLong(offset + 2));
        entity.setCustomerId(cursor.getLong(offset + 3));
        entity.setPeriodsId(cursor.getLong(offset + 4));
        entity.setAddress(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSeatId(cursor.getLong(offset + 6));
        entity.setProjectId(cursor.getLong(offset + 7));
        entity.setType(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAreaId(cursor.getLong(offset + 9));
        entity.setBuildingId(cursor.getLong(offset + 10));
        entity.setCustomerPhone(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    }

    @Override
    protected final Long updateKeyAfterInsert(House entity, long rowId) {
        // Because PROPERTY_ID is the row id, rowId equals the bound propertyId: inserting a House
        // with propertyId 42 returns 42 and the field stays 42.
        entity.setPropertyId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(House entity) {
        // Autoboxes the primitive key; null only for a null entity.
        return entity == null ? null : entity.getPropertyId();
    }

    @Override
    public boolean hasKey(House entity) {
        // propertyId is a primitive with no unset state, so every House counts as keyed; one never
        // given an id is keyed 0.
        return true;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
